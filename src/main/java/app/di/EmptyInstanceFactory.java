package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Koin definition that needs nothing from the scope and returns a new HttpApi on every
 * invocation.
 */
public final class EmptyInstanceFactory extends Lambda implements Function2 {
    public static final EmptyInstanceFactory INSTANCE = new EmptyInstanceFactory();

    public EmptyInstanceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // The parameters holder is cast but never read, so caller-supplied parameters are ignored.
        ParametersHolder it = (ParametersHolder) parameters;
        return new HttpApi();
    }
}
