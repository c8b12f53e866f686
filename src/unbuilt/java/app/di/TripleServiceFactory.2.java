package app.di;

/**
 * Builds a ComponentTriple from three scope lookups; ParametersHolder is unused.
 */
public final class TripleServiceFactory extends Lambda implements Function2<Scope2, ParametersHolder, ComponentTriple> {
    public static final TripleServiceFactory INSTANCE = new TripleServiceFactory();

    public TripleServiceFactory() {
        super(2);
    }

    @Override
    public final ComponentTriple invoke(Scope2 scope2, ParametersHolder parametersHolder) {
        // Same ItemInfo and ContextService lookups as PairServiceFactory, plus Analytics, so both
        // factories share one binding per type.
        return new ComponentTriple((ItemModel.ItemInfo) scope2.get(Reflection.getOrCreateKotlinClass(ItemModel.ItemInfo.class), null, null), (ContextService) scope2.get(Reflection.getOrCreateKotlinClass(ContextService.class), null, null), (Analytics) scope2.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null));
    }
}
