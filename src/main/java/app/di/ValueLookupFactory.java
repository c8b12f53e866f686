/*
 * Koin definition body that exposes the database field of the scope's
 * LauncherComponent.DependencyContext as a binding of its own and creates nothing new.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ValueLookupFactory extends Lambda implements Function2 {
    public static final ValueLookupFactory INSTANCE = new ValueLookupFactory();

    public ValueLookupFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // The field is read when the lookup runs, so the result is whatever DependencyContext
        // holds at that moment.
        return ((LauncherComponent.DependencyContext) scope.get(Reflection.getOrCreateKotlinClass(LauncherComponent.DependencyContext.class), null, null)).database;
    }
}
