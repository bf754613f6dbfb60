/*
 * Calls d(true) on the owner and returns true every time.
 */
package app.text

internal class OwnerShowAction(private val owner: h0.a0_2) : () -> Boolean {
    override fun invoke(): Boolean {
        owner.d(true)
        return true
    }
}
