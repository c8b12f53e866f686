package app.di;

/**
 * One entry of GradientColors: the theme's background colour (mode) and the gradient colour at
 * the asked index (isDarkTheme), the names its callers read.
 */
public final class ImageDecoder {
    public final int mode;
    public final int isDarkTheme;
    /** The gradient colour again (NonEmptyTextModel's name: the colour its placeholder is drawn in). */
    public final int source;

    public ImageDecoder(int backgroundColor, int color) {
        this.mode = backgroundColor;
        this.isDarkTheme = color;
        this.source = color;
    }
}
