package app.di;

/**
 * Factory binding: a fresh DeviceInfo per request, built only from SubscriptionPrefs.
 */
public final class DeviceInfoFactory extends LambdaBase implements TwoArgFunction<InjectionScope, InjectionParameters, DeviceInfo> {
    public static final DeviceInfoFactory INSTANCE = new DeviceInfoFactory();

    public DeviceInfoFactory() {
        super(2);
    }

    @Override
    public final DeviceInfo invoke(InjectionScope $this$factory, InjectionParameters it) {
        // Unused parameters are ignored; the result depends solely on the resolved
        // SubscriptionPrefs.
        return new DeviceInfo((SubscriptionPrefs) $this$factory.get(ClassReferences.getOrCreateKotlinClass(SubscriptionPrefs.class), null, null));
    }
}
