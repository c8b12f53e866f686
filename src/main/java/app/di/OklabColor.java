package app.di;

/** A colour in the Oklab space: lightness l and the two opponent axes a and b. */
public final class OklabColor {
    public final double l;
    public final double a;
    public final double b;

    public OklabColor(double l, double a, double b) {
        this.l = l;
        this.a = a;
        this.b = b;
    }

    /** The same hue and chroma at the given lightness. */
    public OklabColor withLightness(double lightness) {
        return new OklabColor(lightness, a, b);
    }

    /** The colour fraction of the way from this one to other (0 gives this, 1 gives other). */
    public OklabColor interpolate(OklabColor other, float fraction) {
        return new OklabColor(l + (other.l - l) * fraction, a + (other.a - a) * fraction, b + (other.b - b) * fraction);
    }
}
