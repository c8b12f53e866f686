package app.di;

/**
 * The Koin TokenStore product (SingleComponentFactory): holds the LayoutSettings (the factory's
 * OverlayState, as for SixComponentFactory). The unbuilt WidgetSection reads a cell span from it as
 * value; not written (its type is unknown).
 */
public final class TokenStore {
    public final LayoutSettings layoutSettings;

    public TokenStore(LayoutSettings layoutSettings) {
        this.layoutSettings = layoutSettings;
    }
}
