/*
 * Koin factory that resolves LauncherComponent.DependencyContext from the calling scope and
 * returns its parentModule field, so the parent module can be injected on its own.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class SecondaryConfigValueFactory extends Lambda implements Function2 {
    public static final SecondaryConfigValueFactory INSTANCE = new SecondaryConfigValueFactory();

    public SecondaryConfigValueFactory() {
        // Arity 2 tells the Kotlin Lambda base that invoke takes the scope and the parameters
        // holder.
        super(2);
    }

    @Override
    public Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parameters = (ParametersHolder) parametersArg;
        // Reads the field directly, so the value is whatever the context holds at the moment of
        // resolution.
        return ((LauncherComponent.DependencyContext) scope.get(Reflection.getOrCreateKotlinClass(LauncherComponent.DependencyContext.class), null, null)).parentModule;
    }
}
