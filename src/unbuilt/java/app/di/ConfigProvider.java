package app.di;

/**
 * Creates the config service with its payload.
 */
public final class ConfigProvider extends LambdaBase implements TwoArgFunction {
    /**
     * Shared instance of a stateless provider.
     */
    public static final ConfigProvider INSTANCE = new ConfigProvider();

    public ConfigProvider() {
        // Arity 2 matches create's two arguments.
        super(2);
    }

    @Override
    public Object create(Object _this$, Object _param) {
        DiScope it = (DiScope) _this$;
        InjectionParameters _$this$definition = (InjectionParameters) _param;
        // The only dependency is the payload, resolved by type with no qualifier.
        return new ConfigService(
                (PayloadHolder.Payload) it.get(ClassReflection.getOrCreateKotlinClass(PayloadHolder.Payload.class), null, null)
        );
    }
}
