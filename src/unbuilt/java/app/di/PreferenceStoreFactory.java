package app.di;

import android.content.SharedPreferences;

/**
 * Two-argument factory that builds a DialogHelper from six typed lookups; the class name does not
 * describe what it produces.
 */
public final class PreferenceStoreFactory extends Lambda implements Function2 {
    public static final PreferenceStoreFactory INSTANCE = new PreferenceStoreFactory();

    public PreferenceStoreFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope scope = (Scope) receiver;
        Object parameters = (ParametersHolder) args;
        // The parameter order must match the DialogHelper constructor, since several of these
        // types are also injected elsewhere.
        return new DialogHelper(
                (SharedPreferences) scope.get(QualifierHelper.createKotlinClass(SharedPreferences.class), null, null),
                (IconFetcher) scope.get(QualifierHelper.createKotlinClass(IconFetcher.class), null, null),
                (ScreenGestures) scope.get(QualifierHelper.createKotlinClass(ScreenGestures.class), null, null),
                (ConflictResolver) scope.get(QualifierHelper.createKotlinClass(ConflictResolver.class), null, null),
                (SettingsHolder) scope.get(QualifierHelper.createKotlinClass(SettingsHolder.class), null, null),
                (PairService) scope.get(QualifierHelper.createKotlinClass(PairService.class), null, null));
    }
}
