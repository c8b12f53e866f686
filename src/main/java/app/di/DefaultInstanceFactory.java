/*
 * Koin definition that builds a new DefaultInstance each time it runs, without resolving any
 * dependency.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/**
 * Factory lambda that creates a new instance on each call.
 */
public final class DefaultInstanceFactory extends Lambda implements Function2 {
    public static final DefaultInstanceFactory INSTANCE = new DefaultInstanceFactory();
    /**
     * Arity 2 lets Koin call it with its scope and parameter holder.
     */
    public DefaultInstanceFactory() { super(2); }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        Scope scope = (Scope) arg0;
        ParametersHolder params = (ParametersHolder) arg1;
        return new DefaultInstance();
    }
}
