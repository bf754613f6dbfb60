package app.userdata

/**
 * One snapshot of the user store: id, launches so far, onboarding and pro flags.
 */
data class LaunchCountState(
    val userId: String,
    val launchCount: Long,
    val isOnboardingCompleted: Boolean,
    val isPro: Boolean
) {
    /**
     * The launch count under the name the launch counters read.
     */
    val count: Long get() = launchCount
}
