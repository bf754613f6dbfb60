package beldeno

/**
 * Provides the number of launches for user.
 */
public interface LaunchCountProvider {
    /**
     * Suspends; BeldeNoManager compares the result with minNumberOfLaunch before showing a
     * note.
     */
    public suspend fun getLaunchCount(): Int
}
