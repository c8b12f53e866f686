/*
 * Builds a ColorPalette from the SharedPreferences and Context definitions in the Koin scope,
 * looked up by type with no qualifier.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Creates the colour palette from the shared preferences and the context.
 */
public final class PreferencesStoreProvider extends Lambda implements Function2 {
    public static final PreferencesStoreProvider INSTANCE = new PreferencesStoreProvider();

    public PreferencesStoreProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object _this$, Object _param) {
        Scope it = (Scope) _this$;
        ParametersHolder _$this$definition = (ParametersHolder) _param;
        // SharedPreferences is resolved before Context. Both are unqualified lookups, so each
        // returns whichever unnamed definition of its type the scope holds, the same ones other
        // providers here receive.
        return new ColorPalette((SharedPreferences) it.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (Context) it.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
