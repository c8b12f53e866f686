package app.di;

import android.content.SharedPreferences;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.Json;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.functions.Function2;

// Two-argument factory that builds a PreferencesFourService from dependencies resolved in the scope.
public final class PreferencesFourDependencyFactory extends Lambda implements Function2 {
    /**
     * One shared instance is reused; the factory holds no state.
     */
    public static final PreferencesFourDependencyFactory INSTANCE = new PreferencesFourDependencyFactory();

    public PreferencesFourDependencyFactory() {
        // The arity 2 mirrors the two arguments of the invoke method.
        super(2);
    }

    @Override
    public Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parametersHolder = (ParametersHolder) parametersArg;
        // The four lookups, each by class with both extra arguments null, follow the constructor's
        // order. The SharedPreferences and RemoteConfig values come from this scope, not from the
        // parameters holder.
        return new PreferencesFourService((SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (Delayable) scope.get(Reflection.getOrCreateKotlinClass(Delayable.class), null, null), (Json) scope.get(Reflection.getOrCreateKotlinClass(Json.class), null, null), (RemoteConfig) scope.get(Reflection.getOrCreateKotlinClass(RemoteConfig.class), null, null));
    }
}
