/*
 * Builds a DataSource2 from the one LauncherItem.Dependencies value it looks up by type in the
 * Koin scope given as the receiver, and returns it as Object.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

/** Resolves its dependency from the scope and creates {@link AppPredictionManager}. */
public final class DataSourceDefinition extends Lambda implements Function2 {
    public static final DataSourceDefinition INSTANCE = new DataSourceDefinition();

    public DataSourceDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$factoryOf = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // The lookup passes no qualifier and no parameters, so it takes the unqualified binding
        // for that nested type.
        return new DataSource2(
                (LauncherItem.Dependencies) $this$factoryOf.get(Reflection.getOrCreateKotlinClass(LauncherItem.Dependencies.class), null, null)
        );
    }
}
