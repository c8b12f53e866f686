package app.di;

/**
 * Koin single (ComposedServiceFactory): holds the five subscription collaborators it is built from,
 * in the factory's order. No caller reads it; its behaviour is not known.
 */
public final class SubscriptionController {
    public final SubscriptionPrefs subscriptionPrefs;
    public final FeaturePreviewManager featurePreviewManager;
    public final BillingRepository billingRepository;
    public final ViewFilter viewFilter;
    public final NetworkStatus networkStatus;

    public SubscriptionController(SubscriptionPrefs subscriptionPrefs, FeaturePreviewManager featurePreviewManager, BillingRepository billingRepository, ViewFilter viewFilter, NetworkStatus networkStatus) {
        this.subscriptionPrefs = subscriptionPrefs;
        this.featurePreviewManager = featurePreviewManager;
        this.billingRepository = billingRepository;
        this.viewFilter = viewFilter;
        this.networkStatus = networkStatus;
    }
}
