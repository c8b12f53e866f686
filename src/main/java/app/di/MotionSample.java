package app.di;

/** One point of a drag on the Pro card (TiltTouchListener): two values, such as a position or a speed. */
public final class MotionSample {
    public float x;
    public float y;

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
