package app.di;

/**
 * Wraps the ItemHolder resolved from the scope in a new ItemWrapper2 on each call.
 */
public final class WrapperFactory extends LambdaBase implements TwoArgFunction {
    public static final WrapperFactory INSTANCE = new WrapperFactory();

    public WrapperFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        Scope2 scope = (Scope2)param1;
        InjectionParameters parameters = (InjectionParameters)param2;
        // Only ItemHolder is resolved; the injection parameters are cast but never read.
        return new ItemWrapper2((ItemHolder)scope.get(KotlinClasses.kotlinClassOf(ItemHolder.class), null, null));
    }
}
