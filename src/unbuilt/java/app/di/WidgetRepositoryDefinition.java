package app.di;

import dralalio.launcher.widget.WidgetManager;

/** Resolves its dependencies from the scope and creates {@link WidgetRepository}. */
public final class WidgetRepositoryDefinition extends Lambda2 implements BinaryFunction {
    /**
     * One shared instance serves every resolution of this definition.
     */
    public static final WidgetRepositoryDefinition INSTANCE = new WidgetRepositoryDefinition();

    public WidgetRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        // The receiver must be a Scope2, otherwise the cast throws ClassCastException.
        Scope2 $this$factoryOf = (Scope2) receiver;
        DefinitionParams it = (DefinitionParams) parameters;
        // WidgetManager comes from another package, so its binding must be registered in a scope
        // visible here; every lookup uses no qualifier.
        return new WidgetRepository(
                (ConfigContext) $this$factoryOf.get(ClassLookup.getOrCreateKotlinClass(ConfigContext.class), null, null),
                (TokenStore) $this$factoryOf.get(ClassLookup.getOrCreateKotlinClass(TokenStore.class), null, null),
                (Entities.EntityDao) $this$factoryOf.get(ClassLookup.getOrCreateKotlinClass(Entities.EntityDao.class), null, null),
                (ManagedProfileWatcher) $this$factoryOf.get(ClassLookup.getOrCreateKotlinClass(ManagedProfileWatcher.class), null, null),
                (WidgetManager) $this$factoryOf.get(ClassLookup.getOrCreateKotlinClass(WidgetManager.class), null, null)
        );
    }
}
