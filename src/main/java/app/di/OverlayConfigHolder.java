package app.di;

/**
 * Holds the subscription display flags it is built from.
 */
public final class OverlayConfigHolder {
    public final SubscriptionPrefs subscriptionPrefs;

    public OverlayConfigHolder(SubscriptionPrefs subscriptionPrefs) {
        this.subscriptionPrefs = subscriptionPrefs;
    }
}
