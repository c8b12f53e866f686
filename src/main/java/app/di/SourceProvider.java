package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a SourceHolder around the bound ItemSource.
 */
public final class SourceProvider extends Lambda implements Function2 {
    public static final SourceProvider INSTANCE = new SourceProvider();

    public SourceProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        // The parameters are not read; every argument is resolved from the scope in constructor order.
        return new SourceHolder((ItemSource) scope.get(Reflection.getOrCreateKotlinClass(ItemSource.class), null, null));
    }
}
