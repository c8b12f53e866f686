package app.di;

/**
 * Built by Koin from the subscription display flags, which it keeps.
 */
public final class DeviceInfo {
    public final SubscriptionPrefs subscriptionPrefs;

    public DeviceInfo(SubscriptionPrefs subscriptionPrefs) {
        this.subscriptionPrefs = subscriptionPrefs;
    }
}
