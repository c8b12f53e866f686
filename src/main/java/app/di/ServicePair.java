package app.di;

/**
 * The Koin ServicePairInfo product (ServicePairFactory): the subscription preferences and the
 * purchase verifier (TaskCallback); no caller reads them yet.
 */
public final class ServicePair {
    public final SubscriptionPrefs subscriptionPrefs;
    public final TaskCallback taskCallback;

    public ServicePair(SubscriptionPrefs subscriptionPrefs, TaskCallback taskCallback) {
        this.subscriptionPrefs = subscriptionPrefs;
        this.taskCallback = taskCallback;
    }
}
