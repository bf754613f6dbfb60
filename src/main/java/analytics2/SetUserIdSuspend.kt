/*
 * Sets the given user ID on every system inside synchronizedRun.
 */
package analytics2

suspend fun AnalyticsManager.setUserId(userId: String) {
    synchronizedRun {
        systems.forEach {
            it.setUserId(userId)
        }
    }
}
