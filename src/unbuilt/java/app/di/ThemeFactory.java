package app.di;

/**
 * Produces ThemeSettings, not a type named after the class; a new one per request.
 */
public final class ThemeFactory extends LambdaBase implements TwoArgFunction<InjectionScope, InjectionParameters, ThemeSettings> {
    public static final ThemeFactory INSTANCE = new ThemeFactory();

    public ThemeFactory() {
        super(2);
    }

    @Override
    public final ThemeSettings invoke(InjectionScope $this$factory, InjectionParameters it) {
        // Only dependency is the PurchaseSheetView.Payload binding.
        return new ThemeSettings((PurchaseSheetView.Payload) $this$factory.get(ClassReferences.getOrCreateKotlinClass(PurchaseSheetView.Payload.class), null, null));
    }
}
