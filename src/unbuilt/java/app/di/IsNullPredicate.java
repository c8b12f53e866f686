package app.di;

public final class IsNullPredicate extends LambdaBase implements Function1 {
    public static final IsNullPredicate INSTANCE = new IsNullPredicate();

    public IsNullPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Returns true only when the argument is null.
        return obj == null;
    }
}
