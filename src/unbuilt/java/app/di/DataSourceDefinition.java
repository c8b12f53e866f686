package app.di;

/** Resolves its dependency from the scope and creates {@link AppPredictionManager}. */
public final class DataSourceDefinition extends Lambda2 implements BinaryFunction {
    /**
     * One shared instance serves every resolution of this definition.
     */
    public static final DataSourceDefinition INSTANCE = new DataSourceDefinition();

    public DataSourceDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope2 $this$factoryOf = (Scope2) receiver;
        DefinitionParams it = (DefinitionParams) parameters;
        // The nested LauncherItem.ItemInfo type is the lookup key, so the binding must be
        // registered under that exact class.
        return new AppPredictionManager(
                (LauncherItem.ItemInfo) $this$factoryOf.get(ClassLookup.getOrCreateKotlinClass(LauncherItem.ItemInfo.class), null, null)
        );
    }
}
