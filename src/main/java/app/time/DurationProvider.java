package app.time;

/**
 * A duration that gives the moment it ends, in epoch milliseconds, counted from now. Its length is
 * the seconds left until that moment.
 */
public interface DurationProvider extends Duration {
    long toMillis();

    @Override
    default long getNanos() {
        // Rounded up, so a duration read a moment after it was made still gives its whole length.
        return Math.max(0L, (toMillis() - System.currentTimeMillis() + 999L) / 1000L);
    }
}
