/*
 * Mutable horizontal and vertical scale factors defaulting to 1; toString of (2, 0.5) gives
 * "2.0x0.5".
 */
package app.di;

/**
 * Properties for horizontal and vertical scaling.
 */
public class ScaleFactor {
    public float scaleX = 1.f;
    public float scaleY = 1.f;

    public ScaleFactor() {
    }

    public ScaleFactor(float sx, float sy) {
        this.scaleX = sx;
        this.scaleY = sy;
    }

    @Override
    public String toString() {
        return scaleX + "x" + scaleY;
    }
}
