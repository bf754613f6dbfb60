package animation;

/**
 * Holder of the value and velocity that SpringSimulation.computeState writes and returns.
 */
public final class PhysicsAnimation {
    private PhysicsAnimation() {
    }

    public static final class State {
        public float value;
        public float velocity;
    }
}
