/*
 * Koin factory that resolves LauncherComponent.DependencyContext from the calling scope and
 * returns its settings field, so consumers get that value without depending on the whole context.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class ConfigValueFactory extends Lambda implements Function2 {
    public static final ConfigValueFactory INSTANCE = new ConfigValueFactory();

    public ConfigValueFactory() {
        // Arity 2 tells the Kotlin Lambda base that invoke takes the scope and the parameters
        // holder.
        super(2);
    }

    @Override
    public Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parameters = (ParametersHolder) parametersArg;
        return ((LauncherComponent.DependencyContext) scope.get(Reflection.getOrCreateKotlinClass(LauncherComponent.DependencyContext.class), null, null)).settings;
    }
}
