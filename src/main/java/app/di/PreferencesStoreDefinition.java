/*
 * Builds a NetworkStatus for Koin from the Context and SharedPreferences bound in the calling
 * Scope.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesStoreDefinition extends Lambda implements Function2 {
    public static final PreferencesStoreDefinition INSTANCE = new PreferencesStoreDefinition();

    public PreferencesStoreDefinition() {
        // Arity 2 matches Koin's Scope and ParametersHolder arguments.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope receiver$0 = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // Null qualifiers select the default Context and SharedPreferences bindings; Koin throws
        // if either is unbound, so no NetworkStatus is created.
        return new NetworkStatus((Context) receiver$0.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (SharedPreferences) receiver$0.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null));
    }
}
