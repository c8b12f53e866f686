/*
 * Koin definition that constructs a SettingsRepository from the RemoteConfig, SharedPreferences,
 * ScreenGestures and PreferenceStore2 bound in the resolving scope, looked up in that order; like
 * the other factories it ignores its ParametersHolder and exposes one stateless INSTANCE.
 */
package app.di;

import android.content.SharedPreferences;

public final class RemoteSettingsFactory extends Lambda implements Function2 {
    public static final RemoteSettingsFactory INSTANCE = new RemoteSettingsFactory();

    public RemoteSettingsFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder params = (ParametersHolder) obj2;
        return new SettingsRepository((RemoteConfig) scope.get(Reflection.getOrCreateKotlinClass(RemoteConfig.class), null, null), (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (ScreenGestures) scope.get(Reflection.getOrCreateKotlinClass(ScreenGestures.class), null, null), (PreferenceStore2) scope.get(Reflection.getOrCreateKotlinClass(PreferenceStore2.class), null, null));
    }
}
