/*
 * Advances a damped spring toward target each time it is asked for a value, integrating position
 * and velocity in sub-steps over the change in input since the previous call. Optional bounce
 * modes reflect the position at 0 and 1, and isAtRest compares the spring's energy amplitude with
 * restThreshold.
 */
package app.di;

public class SpringInterpolator implements SettlingInterpolator {
    public float mass;
    public float position;
    public float restThreshold;
    public float velocity;
    public double stiffness;
    public double damping = 0.5D;
    /**
     * A bounceMode of 0 disables both reflections.
     */
    public int bounceMode = 0;
    public double target;
    /**
     * Input of the previous getInterpolation call; each call advances the spring by the difference
     * from it.
     */
    public float lastInput = 0.0F;

    @Override
    public boolean isAtRest() {
        // amplitude derived from the remaining spring energy
        double displacement = (double) this.position - this.target;
        double currentStiffness = this.stiffness;
        double currentVelocity = (double) this.velocity;
        // sqrt((k·x² + m·v²)/k) is the displacement the spring reaches when all its energy is
        // potential; it counts as at rest once that is at most restThreshold.
        return Math.sqrt((currentStiffness * displacement * displacement + currentVelocity * currentVelocity * this.mass) / currentStiffness) <= (double) this.restThreshold;
    }

    @Override
    public float getInitialVelocity() {
        // Always 0, whatever the velocity field holds.
        return 0.0F;
    }

    @Override
    public float getInterpolation(float input) {
        double delta = input - this.lastInput;
        if (delta == 0.0D) {
            // A repeated input returns the current position without advancing the spring.
            return this.position;
        }
        double currentStiffness = this.stiffness;
        double currentDamping = this.damping;
        // The sub-step count comes from the natural frequency sqrt(k/m). Example: k=100 and m=1
        // give 10, and with delta 0.1 that is 9/(10·0.1·4)+1 = 3.25, truncated to 3 steps of about
        // 0.033.
        int steps = (int) (9.0D / (Math.sqrt(currentStiffness / this.mass) * delta * 4.0D) + 1.0D);
        double stepSize = delta / steps;

        // integrate the spring in sub-steps, using the velocity at the middle of each step
        for (int step = 0; step < steps; step++) {
            double startPosition = this.position;
            double targetPosition = this.target;
            double startVelocity = this.velocity;
            double massValue = this.mass;
            double midVelocity = (-currentStiffness * (startPosition - targetPosition) - startVelocity * currentDamping) / massValue * stepSize / 2.0D + startVelocity;
            double velocityChange = (-(stepSize * midVelocity / 2.0D + startPosition - targetPosition) * currentStiffness - midVelocity * currentDamping) / massValue * stepSize;
            float newVelocity = this.velocity = (float) (startVelocity + velocityChange);
            float newPosition = (float) ((velocityChange / 2.0D + startVelocity) * stepSize + startPosition);
            this.position = newPosition;
            int mode = this.bounceMode;
            if (mode > 0) {
                // bit 1 bounces at the lower bound 0, bit 2 at the upper bound 1
                if (newPosition < 0.0F && (mode & 1) == 1) {
                    // The position is mirrored and its velocity reversed: -0.1 becomes 0.1 here,
                    // and above the upper bound 1.2 becomes 0.8.
                    this.position = -newPosition;
                    this.velocity = -newVelocity;
                }
                float currentPosition = this.position;
                if (currentPosition > 1.0F && (mode & 2) == 2) {
                    this.position = 2.0F - currentPosition;
                    this.velocity = -this.velocity;
                }
            }
        }

        // Stored only after all sub-steps, so the next call measures its delta from this input.
        this.lastInput = input;
        return this.position;
    }
}
