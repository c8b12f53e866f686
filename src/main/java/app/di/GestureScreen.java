package app.di;

/**
 * The settings payload the advanced screen is built from (Koin-bound, GestureDefinition builds it;
 * RootSettingsScreen passes {@link #innerScreen} to AdvancedSettingsScreen).
 */
public final class GestureScreen {
    public final BasePreferenceController.Payload innerScreen;

    public GestureScreen(BasePreferenceController.Payload innerScreen) {
        this.innerScreen = innerScreen;
    }
}
