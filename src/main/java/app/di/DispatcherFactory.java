package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the prompt dispatcher (Dispatcher2), which starts with no pending prompts and needs no
 * dependencies.
 */
public final class DispatcherFactory extends Lambda implements Function2 {
    public static final DispatcherFactory INSTANCE = new DispatcherFactory();

    public DispatcherFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        return new Dispatcher2();
    }
}
