/*
 * Builds an IconShapeManager for Koin by resolving six unqualified dependencies from the calling
 * Scope and passing them in constructor order.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;
import android.content.SharedPreferences;

public final class CacheManagerDefinition extends Lambda implements Function2 {
    /**
     * One shared instance suffices since the definition keeps no state between calls.
     */
    public static final CacheManagerDefinition INSTANCE = new CacheManagerDefinition();

    public CacheManagerDefinition() {
        // Arity 2 matches the Scope and ParametersHolder pair Koin passes to invoke.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope receiver$0 = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // Null qualifier and null parameters select each type's default binding; Koin throws if
        // any of the six types has none.
        return new IconShapeManager((Context) receiver$0.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (SharedPreferences) receiver$0.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (UserResolver) receiver$0.get(Reflection.getOrCreateKotlinClass(UserResolver.class), null, null), (WallpaperController) receiver$0.get(Reflection.getOrCreateKotlinClass(WallpaperController.class), null, null), (AnalyticsLogger) receiver$0.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null), (IconSettingsObserver) receiver$0.get(Reflection.getOrCreateKotlinClass(IconSettingsObserver.class), null, null));
    }
}
