package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Creates the preference storage from the shared preferences, the context and the usage tracker.
 */
public final class PreferenceStorageProvider extends Lambda implements Function2 {
    /**
     * Shared instance; the provider holds no state.
     */
    public static final PreferenceStorageProvider INSTANCE = new PreferenceStorageProvider();

    public PreferenceStorageProvider() {
        // Arity 2 matches the scope and parameter arguments.
        super(2);
    }

    @Override
    public Object invoke(Object _this$, Object _param) {
        Scope it = (Scope) _this$;
        ParametersHolder _$this$definition = (ParametersHolder) _param;
        // SharedPreferences and Context are resolved by type without qualifier, so the same
        // unnamed definitions feed other providers here too. Order follows the PreferenceStore2
        // constructor.
        return new PreferenceStore2(
                (SharedPreferences) it.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
                (Context) it.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (AppComponent) it.get(Reflection.getOrCreateKotlinClass(AppComponent.class), null, null)
        );
    }
}
