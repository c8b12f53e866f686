package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the WallClock bound as Dependency: now() is the device's wall-clock time.
 */
public final class DependencyFactory extends Lambda implements Function2 {
    public static final DependencyFactory INSTANCE = new DependencyFactory();

    public DependencyFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        // The clock has no dependencies.
        return new WallClock();
    }
}
