package app.di;

/**
 * Built by Koin from the subscription display flags, which it keeps.
 */
public final class DeviceInfo {
    public final SubscriptionPrefs subscriptionPrefs;

    public DeviceInfo(SubscriptionPrefs subscriptionPrefs) {
        this.subscriptionPrefs = subscriptionPrefs;
    }

    /** The notification's large icon can be read (Marshmallow on); media controls may show it as artwork. */
    public static final boolean largeIconSupported = AndroidVersions.isAtLeastMarshmallow;
}
