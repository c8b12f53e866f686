/*
 * Zero-argument function that, on each invoke, resolves a CalendarObserver through Koin. It uses
 * the component's own scope when the component is a ScopeHolder, and otherwise its Koin instance's
 * root scope.
 */
package app.di;

public final class KoinServiceProvider extends ZeroArgFunction implements Function0 {
    public final KoinComponent $this_inject;

    public KoinServiceProvider(KoinComponent koinComponent, Continuation2 qualifier, Function0 parameters) {
        // The arity passed to the superclass is 0, matching Function0.
        super(0);
        this.$this_inject = koinComponent;
    }

    @Override
    public final Object invoke() {
        Scope scope;
        KoinComponent koinComponent = this.$this_inject;
        if (koinComponent instanceof ScopeHolder) {
            scope = ((ScopeHolder) koinComponent).getScope();
        } else {
            scope = koinComponent.getKoin().scopeRegistry.rootScope;
        }
        return scope.get(Reflection.createKotlinClass(CalendarObserver.class), null, null);
    }
}
