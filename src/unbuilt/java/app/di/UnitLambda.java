package app.di;

public final class UnitLambda extends LambdaBase implements Function1 {
    public static final UnitLambda INSTANCE = new UnitLambda();

    public UnitLambda() {
        super(1);
    }

    @Override // app.di.Function1
    public Object invoke(Object obj) {
        // The cast checks the argument type; the scope itself is never used.
        Scope scope = (Scope) obj;
        return UnitObject.instance;
    }
}
