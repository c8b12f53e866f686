package app.di;

/**
 * Lazy initializer yielding CoinFlipSettings from the given component's scope.
 */
public final class TypefaceResolver extends LambdaBase implements Callback {
    public final InjectionComponent scope;

    /**
     * The qualifier and callback arguments are ignored.
     */
    public TypefaceResolver(final InjectionComponent scope, final InjectionQualifier qualifier, final Callback function0) {
        super(0);
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        // Uses the component's own scope when it has one, otherwise its container's root scope.
        return (this.scope instanceof ScopeOwner ? ((ScopeOwner) this.scope).getScope()
                : this.scope.getKoin().scopeRegistry.rootScope)
                .get(QualifierHelper.createKotlinClass(CoinFlipSettings.class), null, null);
    }
}
