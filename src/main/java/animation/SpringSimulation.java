/*
 * Closed-form damped spring that moves a position and velocity toward finalPosition over an
 * elapsed time. The characteristic roots or damped frequency are computed on the first call and
 * cached behind solved. Each call then applies the over-, critically or under-damped solution and
 * writes the result into one reused State.
 */
package animation;

public final class SpringSimulation {

    /**
     * Shared by every call, so a later computeState overwrites values a caller still holds through
     * this reference.
     */
    public final PhysicsAnimation.State state;
    public double valueThreshold;
    public double velocityThreshold;
    public double positiveRoot;
    public double negativeRoot;
    public double dampedFrequency;
    public double dampingRatio = 0.5d;
    /**
     * About 38.73 rad/s.
     */
    public double naturalFrequency = Math.sqrt(1500.0d);
    /**
     * MAX_VALUE marks the target as unset; computeState throws until it is replaced.
     */
    public double finalPosition = Double.MAX_VALUE;
    /**
     * Once true, the roots are never recomputed, so set dampingRatio and naturalFrequency before
     * the first computeState.
     */
    public boolean solved = false;

    public SpringSimulation() {
        this.state = new PhysicsAnimation.State();
    }

    public SpringSimulation(float finalPosition) {
        this.state = new PhysicsAnimation.State();
        this.finalPosition = finalPosition;
    }

    /**
     * lastTime is the elapsed time in milliseconds. The solution works on the displacement from
     * finalPosition and adds the target back at the end.
     */
    public final PhysicsAnimation.State computeState(double position, double velocity, long lastTime) {
        double dampingRatio;
        if (!this.solved) {
            if (this.finalPosition == Double.MAX_VALUE) {
                throw new IllegalStateException("Error: Final position of the spring must be set before the animation starts");
            }
            dampingRatio = this.dampingRatio;
            // Overdamped case with two real roots, -ζω ± ω√(ζ²-1); for example ζ=2 and ω=1 give
            // about -0.27 and -3.73.
            if (dampingRatio > 1.0d) {
                double naturalFrequency = this.naturalFrequency;
                this.positiveRoot = ((-dampingRatio) * naturalFrequency) + (Math.sqrt((dampingRatio * dampingRatio) - 1.0d) * naturalFrequency);
                double dampingRatio2 = this.dampingRatio;
                double naturalFrequency2 = this.naturalFrequency;
                this.negativeRoot = ((-dampingRatio2) * naturalFrequency2) - (Math.sqrt((dampingRatio2 * dampingRatio2) - 1.0d) * naturalFrequency2);
            } else if (dampingRatio >= 0.0d && dampingRatio < 1.0d) {
                double naturalFrequency = this.naturalFrequency;
                this.dampedFrequency = Math.sqrt(1.0d - (dampingRatio * dampingRatio)) * naturalFrequency;
            }
            this.solved = true;
        }
        // Converts milliseconds to seconds; for example, 16 ms becomes 0.016.
        double deltaT = lastTime / 1000.0d;
        double value = position - this.finalPosition;
        dampingRatio = this.dampingRatio;
        if (dampingRatio > 1.0d) {
            double gammaMinus = this.negativeRoot;
            double gammaPlus = this.positiveRoot;
            // A and B fit x(0)=value and v(0)=velocity to x(t)=A·e^(γ−t)+B·e^(γ+t), so A+B equals
            // the starting displacement.
            double coeffA = value - (((gammaMinus * value) - velocity) / (gammaMinus - gammaPlus));
            double coeffB = ((gammaMinus * value) - velocity) / (gammaMinus - gammaPlus);
            double newValue = (Math.pow(2.718281828459045d, gammaPlus * deltaT) * coeffB) + (Math.pow(2.718281828459045d, gammaMinus * deltaT) * coeffA);
            double minusTerm = Math.pow(2.718281828459045d, gammaMinus * deltaT) * (coeffA * gammaMinus);
            double newVelocity = minusTerm + (Math.pow(2.718281828459045d, gammaPlus * deltaT) * (coeffB * gammaPlus));
            value = newValue;
            velocity = newVelocity;
        } else if (dampingRatio == 1.0d) {
            double omega = this.naturalFrequency;
            double coeffB = velocity + (omega * value);
            double displacement = (deltaT * coeffB) + value;
            double newValue = Math.pow(2.718281828459045d, (-omega) * deltaT) * displacement;
            double decayTerm = (Math.pow(2.718281828459045d, (-omega) * deltaT) * displacement) * (-omega);
            value = newValue;
            velocity = (coeffB * Math.pow(2.718281828459045d, (-omega) * deltaT)) + decayTerm;
        } else {
            double invDampedFrequency = 1.0d / this.dampedFrequency;
            double omega = this.naturalFrequency;
            double coeff = (((dampingRatio * omega) * value) + velocity) * invDampedFrequency;
            double decay = Math.pow(2.718281828459045d, ((-dampingRatio) * omega) * deltaT);
            double oscillation = (Math.sin(this.dampedFrequency * deltaT) * coeff) + (Math.cos(this.dampedFrequency * deltaT) * value);
            double newValue = oscillation * decay;
            double oscillationRate = (Math.sin(this.dampedFrequency * deltaT) * ((-this.dampedFrequency) * value)) + (Math.cos(this.dampedFrequency * deltaT) * (this.dampedFrequency * coeff));
            double decay2 = Math.pow(2.718281828459045d, ((-this.dampingRatio) * this.naturalFrequency) * deltaT);
            value = newValue;
            // Product-rule derivative: the oscillation rate times the decay, plus −ζω times the
            // new position.
            velocity = (oscillationRate * decay2) + ((-omega) * newValue * this.dampingRatio);
        }
        PhysicsAnimation.State state = this.state;
        // Shifts back by finalPosition and narrows both values to float for the caller.
        state.value = (float) (value + this.finalPosition);
        state.velocity = (float) velocity;
        return state;
    }
}
