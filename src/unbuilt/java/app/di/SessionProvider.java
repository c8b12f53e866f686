package app.di;

/**
 * Creates the session builder with the purchase sheet payload.
 */
public final class SessionProvider extends LambdaBase implements TwoArgFunction {
    /**
     * Shared instance of a stateless provider.
     */
    public static final SessionProvider INSTANCE = new SessionProvider();

    public SessionProvider() {
        // Arity 2 matches create's two arguments.
        super(2);
    }

    @Override
    public Object create(Object _this$, Object _param) {
        DiScope it = (DiScope) _this$;
        InjectionParameters _$this$definition = (InjectionParameters) _param;
        // The single dependency is the purchase sheet payload, resolved by type with no qualifier.
        return new SessionBuilder(
                (PurchaseSheetView.Payload) it.get(ClassReflection.getOrCreateKotlinClass(PurchaseSheetView.Payload.class), null, null)
        );
    }
}
