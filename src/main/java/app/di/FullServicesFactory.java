/*
 * Koin definition body that wires a new WeatherManager from thirteen scope dependencies, from
 * Context and SharedPreferences to NetworkStatus and CoinFlipSettings. The holder of definition
 * parameters is cast but unused, so callers cannot pass values in through it. The singleton
 * INSTANCE holds no state and can be reused across resolutions.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class FullServicesFactory extends Lambda implements Function2 {
    public static final FullServicesFactory INSTANCE = new FullServicesFactory();

    public FullServicesFactory() {
        super(2);
    }

    /**
     * Each call makes thirteen unqualified lookups and returns a fresh WeatherManager. Whether its
     * dependencies are shared with other objects depends on their own definitions.
     */
    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scopedInSameScope = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        // The casts and lookups follow the WeatherManager constructor order exactly. Java
        // evaluates the arguments left to right and each cast types its argument, so adding or
        // reordering a constructor parameter needs the same change here.
        return new WeatherManager((Context) scopedInSameScope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (SharedPreferences) scopedInSameScope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (IconPackProvider) scopedInSameScope.get(Reflection.getOrCreateKotlinClass(IconPackProvider.class), null, null), (PermissionManager2) scopedInSameScope.get(Reflection.getOrCreateKotlinClass(PermissionManager2.class), null, null), (Delayable) scopedInSameScope.get(Reflection.getOrCreateKotlinClass(Delayable.class), null, null), (ContentIndex) scopedInSameScope.get(Reflection.getOrCreateKotlinClass(ContentIndex.class), null, null), (FeaturePreviewManager) scopedInSameScope.get(Reflection.getOrCreateKotlinClass(FeaturePreviewManager.class), null, null), (OnboardingManager) scopedInSameScope.get(Reflection.getOrCreateKotlinClass(OnboardingManager.class), null, null), (DialogHelper) scopedInSameScope.get(Reflection.getOrCreateKotlinClass(DialogHelper.class), null, null), (ActivityHooks) scopedInSameScope.get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null), (CalendarObserver) scopedInSameScope.get(Reflection.getOrCreateKotlinClass(CalendarObserver.class), null, null), (NetworkStatus) scopedInSameScope.get(Reflection.getOrCreateKotlinClass(NetworkStatus.class), null, null), (CoinFlipSettings) scopedInSameScope.get(Reflection.getOrCreateKotlinClass(CoinFlipSettings.class), null, null));
    }
}
