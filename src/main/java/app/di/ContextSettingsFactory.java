/*
 * Koin definition body that resolves Context, HistoryStore and Analytics from the scope and builds
 * a new ContextSettingsService from them on each call.
 */
package app.di;

import android.content.Context;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.functions.Function2;

// Two-argument factory that builds a ContextSettingsService from dependencies resolved in the scope.
public final class ContextSettingsFactory extends Lambda implements Function2 {
    /**
     * Shared stateless instance.
     */
    public static final ContextSettingsFactory INSTANCE = new ContextSettingsFactory();

    public ContextSettingsFactory() {
        // Arity 2 matches the scope and parameters arguments of Function2.
        super(2);
    }

    @Override
    public Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parametersHolder = (ParametersHolder) parametersArg;
        // Lookups run left to right in constructor order; if any of the three has no definition,
        // Koin throws and no service is created.
        return new ContextSettingsService((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (HistoryStore) scope.get(Reflection.getOrCreateKotlinClass(HistoryStore.class), null, null), (Analytics) scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null));
    }
}
