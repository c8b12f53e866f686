package app.di;

/**
 * Koin-bound product of QuadDependencyFactory (ThemeDefinition hands it to ThemeScreen): holds the
 * parent module, the feature flags, the notification dots controller (the factory's BadgeCounter)
 * and the icon assistant it is built with. No member of it is read yet.
 */
public final class RequestContext {
    public final ParentModule parentModule;
    public final ComponentScope.FeatureFlags featureFlags;
    public final NotificationDotsController badgeCounter;
    public final IconAssistantController iconAssistant;

    public RequestContext(ParentModule parentModule, ComponentScope.FeatureFlags featureFlags,
            NotificationDotsController badgeCounter, IconAssistantController iconAssistant) {
        this.parentModule = parentModule;
        this.featureFlags = featureFlags;
        this.badgeCounter = badgeCounter;
        this.iconAssistant = iconAssistant;
    }
}
