package app.di;

/**
 * One entry of GradientColors: the theme's background colour (mode) and the gradient colour at
 * the asked index (isDarkTheme), the names its callers read.
 */
public final class ImageDecoder {
    public final int mode;
    public final int isDarkTheme;

    public ImageDecoder(int backgroundColor, int color) {
        this.mode = backgroundColor;
        this.isDarkTheme = color;
    }
}
