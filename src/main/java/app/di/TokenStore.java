package app.di;

/**
 * The Koin TokenStore product (SingleComponentFactory): holds the LayoutSettings (the factory's
 * OverlayState, as for SixComponentFactory). WidgetSection hands its value (TokenStore.value, the
 * LayoutSettings) to each widget preview row.
 */
public final class TokenStore {
    public final LayoutSettings layoutSettings;

    public TokenStore(LayoutSettings layoutSettings) {
        this.layoutSettings = layoutSettings;
    }
}
