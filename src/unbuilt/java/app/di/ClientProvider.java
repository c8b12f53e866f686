package app.di;

/**
 * Creates the client service with the purchase sheet payload.
 */
public final class ClientProvider extends LambdaBase implements TwoArgFunction {
    /**
     * Shared instance of a stateless provider.
     */
    public static final ClientProvider INSTANCE = new ClientProvider();

    public ClientProvider() {
        // Arity 2 matches create's two arguments.
        super(2);
    }

    @Override
    public Object create(Object _this$, Object _param) {
        DiScope it = (DiScope) _this$;
        InjectionParameters _$this$definition = (InjectionParameters) _param;
        // Only the purchase sheet payload is needed, looked up by type without qualifier or
        // parameters.
        return new ClientService(
                (PurchaseSheetView.Payload) it.get(ClassReflection.getOrCreateKotlinClass(PurchaseSheetView.Payload.class), null, null)
        );
    }
}
