package app.di;

/**
 * Singleton function of arity 1 that takes a Pair3 whose first element is a LauncherItem and
 * returns that item's description.
 */
public final class InstanceExtractor extends LambdaBase implements SingleArgFunction {
    public static final InstanceExtractor INSTANCE = new InstanceExtractor();

    public InstanceExtractor() {
        super(1);
    }

    @Override
    public Object getInstance(Object obj) {
        return ((LauncherItem) ((Pair3) obj).first).description;
    }
}
