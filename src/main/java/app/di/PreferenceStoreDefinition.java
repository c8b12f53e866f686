/*
 * Builds a PreferenceStore from six values resolved by type from the Koin scope passed to invoke,
 * starting with the Android SharedPreferences instance. The second argument, a ParametersHolder,
 * is cast but supplies nothing.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.SharedPreferences;

/** Resolves its dependencies from the scope and creates {@link PreferenceStore}. */
public final class PreferenceStoreDefinition extends Lambda implements Function2 {
    /**
     * One stateless instance is enough, since invoke depends only on its arguments.
     */
    public static final PreferenceStoreDefinition INSTANCE = new PreferenceStoreDefinition();

    public PreferenceStoreDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        // The receiver must be a Scope, otherwise the cast throws ClassCastException.
        Scope $this$factoryOf = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // The six casts must match the constructor's parameter types in order. If any type has no
        // binding, Koin's get throws before the store is constructed.
        return new PreferenceStore(
                (SharedPreferences) $this$factoryOf.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
                (CacheKeyMapper) $this$factoryOf.get(Reflection.getOrCreateKotlinClass(CacheKeyMapper.class), null, null),
                (CoinFlipSettings) $this$factoryOf.get(Reflection.getOrCreateKotlinClass(CoinFlipSettings.class), null, null),
                (IconShapeManager) $this$factoryOf.get(Reflection.getOrCreateKotlinClass(IconShapeManager.class), null, null),
                (Analytics) $this$factoryOf.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null),
                (WallpaperController) $this$factoryOf.get(Reflection.getOrCreateKotlinClass(WallpaperController.class), null, null)
        );
    }
}
