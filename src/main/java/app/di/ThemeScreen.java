package app.di;

/**
 * The Koin ThemeScreen product (ThemeDefinition): holds the RequestContext. The first-commit
 * DetailsDialogNavigator (src/unbuilt) hands its screen to the details dialog (SessionRepository).
 */
public final class ThemeScreen {
    public final RequestContext screen;

    public ThemeScreen(RequestContext screen) {
        this.screen = screen;
    }
}
