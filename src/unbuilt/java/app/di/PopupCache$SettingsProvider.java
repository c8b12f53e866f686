package app.di;

public final class PopupCache$SettingsProvider extends LambdaBase implements ZeroArgFunction {
    public final KoinComponent component;

    public PopupCache$SettingsProvider(KoinComponent component, Continuation2 continuation2, ZeroArgFunction zeroArgFunction) {
        super(0);
        this.component = component;
    }

    @Override
    public final Object invoke() {
        // Resolves IconShapeManager from the ContextHolder's scope when available, otherwise from
        // the root Koin scope.
        KoinComponent koinComponent = this.component;
        return (koinComponent instanceof ContextHolder ? ((ContextHolder) koinComponent).getScope() : koinComponent.getKoin().scopeRegistry.rootScope).get(Reflection.getOrCreateKotlinClass(IconShapeManager.class), null, null);
    }
}
