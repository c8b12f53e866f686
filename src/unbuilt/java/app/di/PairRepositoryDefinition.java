package app.di;

/** Resolves its dependencies from the scope and creates {@link PairActivityFilter}. */
public final class PairRepositoryDefinition extends Lambda2 implements BinaryFunction {
    /**
     * One shared instance serves every resolution of this definition.
     */
    public static final PairRepositoryDefinition INSTANCE = new PairRepositoryDefinition();

    public PairRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope2 $this$factoryOf = (Scope2) receiver;
        DefinitionParams it = (DefinitionParams) parameters;
        // Both dependencies are looked up by class alone with no qualifier, and the parameters
        // object is cast but not used.
        return new PairActivityFilter(
                (Entities.EntityDao) $this$factoryOf.get(ClassLookup.getOrCreateKotlinClass(Entities.EntityDao.class), null, null),
                (StatsCache) $this$factoryOf.get(ClassLookup.getOrCreateKotlinClass(StatsCache.class), null, null)
        );
    }
}
