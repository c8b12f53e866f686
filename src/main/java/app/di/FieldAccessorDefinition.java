/*
 * Supplies the preferences field of the scope's LauncherComponent.DependencyContext as a separate
 * Koin binding.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class FieldAccessorDefinition extends Lambda implements Function2 {
    public static final FieldAccessorDefinition INSTANCE = new FieldAccessorDefinition();

    public FieldAccessorDefinition() {
        // Arity 2 matches Koin's Scope and ParametersHolder arguments.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // The DependencyContext must itself be bound in this scope, or Koin throws before the
        // field is read.
        Scope receiver$0 = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // Exposes the preferences held by the resolved dependency context
        return ((LauncherComponent.DependencyContext) receiver$0.get(Reflection.getOrCreateKotlinClass(LauncherComponent.DependencyContext.class), null, null)).preferences;
    }
}
