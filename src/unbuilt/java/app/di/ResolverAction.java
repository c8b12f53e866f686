/*
 * When invoked, asks the captured Scope2 to resolve a ResultHandler by its Kotlin class, with both
 * other arguments null.
 */
package app.di;

public final class ResolverAction extends LambdaBase implements Callback {
    public final Scope2 resolver;

    public ResolverAction(Scope2 resolver) {
        super(0);
        this.resolver = resolver;
    }

    @Override
    public Object invoke() {
        return (ResultHandler) this.resolver.resolve(Reflection.createKotlinClass(ResultHandler.class), null, null);
    }
}
