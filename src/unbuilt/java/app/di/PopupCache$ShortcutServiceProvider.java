package app.di;

public final class PopupCache$ShortcutServiceProvider extends LambdaBase implements ZeroArgFunction {
    public final KoinComponent component;

    public PopupCache$ShortcutServiceProvider(KoinComponent component, Continuation2 continuation2, ZeroArgFunction zeroArgFunction) {
        super(0);
        this.component = component;
    }

    @Override
    public final Object invoke() {
        // Resolves Analytics from the component's own scope when it is a ContextHolder, otherwise
        // from the root Koin scope.
        KoinComponent koinComponent = this.component;
        return (koinComponent instanceof ContextHolder ? ((ContextHolder) koinComponent).getScope() : koinComponent.getKoin().scopeRegistry.rootScope).get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
    }
}
