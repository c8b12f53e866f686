package app.di;

/**
 * What the credits page is built from (CommunitySettingsScreen opens it): CreditsPage's
 * constructor arguments in order, the screen payload, the remote config holding the credit lists
 * and the factory of their rows (CreditItemFactory). FourComponentFactory resolves it under the name
 * SettingsHolder.
 */
public final class CreditsInfo {
    public final Screen.Payload title;
    public final RemoteConfig description;
    public final CreditItemFactory logo;

    public CreditsInfo(Screen.Payload title, RemoteConfig description, CreditItemFactory logo) {
        this.title = title;
        this.description = description;
        this.logo = logo;
    }
}
