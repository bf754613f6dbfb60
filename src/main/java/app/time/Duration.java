package app.time;

/**
 * A length of time parsed from a store billing period. ProductDetailsBuilder stores getNanos() as
 * a product's trialSecondsLeft, so implementations return whole seconds.
 */
public interface Duration {
    long getNanos();
}
