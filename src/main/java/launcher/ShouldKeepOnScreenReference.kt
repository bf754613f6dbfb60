/*
 * Returns the negation of onMainDestination, so it answers true until a main destination is
 * reached.
 */
package launcher

class ShouldKeepOnScreenReference(private val controller: LauncherNavigationListener): () -> Boolean {
    override fun invoke(): Boolean {
        return !controller.onMainDestination
    }

}
