/*
 * Supplies instances of a definition tied to an injection scope. get first checks that the
 * requesting scope's qualifier equals the definition's, throwing IllegalStateException otherwise,
 * then runs the creation step under this provider's lock.
 */
package app.di;

import java.util.Objects;

public final class ScopedInstanceProvider<T> extends DefinitionFactory<T> {

    @Override
    public void reset() {
        throw null;
    }

    @Override
    public T create(LookupContext context) {
        String scopeId = ((InjectionScope) context.scope).id;
        throw null;
    }

    @Override
    public void drop(InjectionScope scope) {
        // A null scope is ignored.
        if (scope != null) {
            if (definition.callbacks.onClose != null) {
                throw null;
            }
            throw null;
        }
    }

    @Override
    public T get(LookupContext context) {
        // An instance may only be opened inside the scope it was defined for
        if (!Equality.areEqual(((InjectionScope) context.scope).scopeQualifier,
                definition.scopeQualifier)) {
            // The message names the requesting scope's id and the definition, as in "Wrong Scope:
            // trying to open instance for <id> in <definition>".
            throw new IllegalStateException(StringBuilders.startWith("Wrong Scope: trying to open instance for ")
                    .append(((InjectionScope) context.scope).id).append(" in ")
                    .append(definition).toString().toString());
        }
        final class CreateInstance extends LambdaBase implements ZeroArgFunction {
            public CreateInstance(LookupContext lookupContext) {
                super(0);
            }

            @Override
            public Object resolveService() {
                Objects.requireNonNull(ScopedInstanceProvider.this);
                throw null;
            }
        }
        ZeroArgFunction<VoidResult> creation = new CreateInstance(context);
        // Creation runs while holding this provider's lock, so concurrent get calls on the same
        // provider create one at a time.
        synchronized (this) {
            creation.resolveService();
        }
        String scopeId = ((InjectionScope) context.scope).id;
        throw null;
    }

    protected ScopedInstanceProvider() {
        super(null);
    }
}
