/*
 * Holds eleven collaborators as public final fields, and does nothing else: the constructor
 * assigns each argument to the field of the same type, in parameter order.
 */
package app.di;

/**
 * The Koin ThemeDefInfo product (ThemeDefinition2): holds its eleven collaborators (Pro status,
 * purchase and network state among them) in factory order; no caller reads them yet.
 */
public final class EventPublisher {
    public final ContentIndex contentIndex;
    public final FeaturePreviewManager featurePreviewManager;
    public final TaskCallback taskCallback;
    public final BillingRepository billingRepository;
    public final Delayable delayable;
    public final SubscriptionPrefs subscriptionPrefs;
    public final AnalyticsLogger analytics;
    public final NetworkStatus networkStatus;
    public final ViewFilter viewFilter;
    public final ViewHelper viewHelper;
    public final ChannelReceiver channelReceiver;

    /**
     * No argument is checked, so a null passed here is stored as is and only shows up when
     * something dereferences that field.
     */
    public EventPublisher(ContentIndex contentIndex, FeaturePreviewManager featurePreviewManager, TaskCallback taskCallback, BillingRepository billingRepository, Delayable delayable, SubscriptionPrefs subscriptionPrefs, AnalyticsLogger analytics, NetworkStatus networkStatus, ViewFilter viewFilter, ViewHelper viewHelper, ChannelReceiver channelReceiver) {
        this.contentIndex = contentIndex;
        this.featurePreviewManager = featurePreviewManager;
        this.taskCallback = taskCallback;
        this.billingRepository = billingRepository;
        this.delayable = delayable;
        this.subscriptionPrefs = subscriptionPrefs;
        this.analytics = analytics;
        this.networkStatus = networkStatus;
        this.viewFilter = viewFilter;
        this.viewHelper = viewHelper;
        this.channelReceiver = channelReceiver;
    }
}
