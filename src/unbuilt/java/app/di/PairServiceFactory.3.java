/*
 * Builds an ItemContextPair from the ItemModel.ItemInfo and ContextService found in the given
 * scope. The ParametersHolder is left unread, and INSTANCE is the shared factory.
 */
package app.di;

public final class PairServiceFactory extends Lambda implements Function2<Scope2, ParametersHolder, ItemContextPair> {
    public static final PairServiceFactory INSTANCE = new PairServiceFactory();

    public PairServiceFactory() {
        super(2);
    }

    @Override
    public final ItemContextPair invoke(Scope2 scope2, ParametersHolder parametersHolder) {
        // ItemInfo is resolved before ContextService, following constructor argument order.
        return new ItemContextPair((ItemModel.ItemInfo) scope2.get(Reflection.getOrCreateKotlinClass(ItemModel.ItemInfo.class), null, null), (ContextService) scope2.get(Reflection.getOrCreateKotlinClass(ContextService.class), null, null));
    }
}
