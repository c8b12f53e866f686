package app.di;

/**
 * What the community settings screen is built from, in CommunitySettingsScreen's constructor order
 * (RootSettingsScreen reads the fields under these names).
 */
public final class CommunityDependencies {
    public final BasePreferenceController.Payload context;
    public final CreditsInfo navigator;
    public final ViewFilter ratingHelper;
    public final DockLayout creditsInfo;

    public CommunityDependencies(BasePreferenceController.Payload context, CreditsInfo navigator,
            ViewFilter ratingHelper, DockLayout creditsInfo) {
        this.context = context;
        this.navigator = navigator;
        this.ratingHelper = ratingHelper;
        this.creditsInfo = creditsInfo;
    }
}
