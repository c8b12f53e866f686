/*
 * A zero-argument function that, when invoked, resolves a ListScreen from the held scope with no
 * qualifier and no parameters.
 */
package app.di;

public final class ScopeServiceLookup extends LambdaBase implements ZeroArgFunction {
    public final InjectionScope scope;

    public ScopeServiceLookup(InjectionScope scope) {
        super(0);
        this.scope = scope;
    }

    @Override
    public Object resolveService()
    {
        return (ListScreen) this.scope.resolve(ClassReferences.createKotlinClass(ListScreen.class), null, null);
    }
}
