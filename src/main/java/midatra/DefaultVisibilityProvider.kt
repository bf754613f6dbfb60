/*
 * Visibility callback that always returns false; the legend uses it as its default.
 */
package midatra

object DefaultVisibilityProvider : () -> Boolean {

    override fun invoke(): Boolean {
        return false
    }

}
