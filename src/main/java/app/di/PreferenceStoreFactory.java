package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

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
                (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
                (IconFetcher) scope.get(Reflection.getOrCreateKotlinClass(IconFetcher.class), null, null),
                (Dispatcher2) scope.get(Reflection.getOrCreateKotlinClass(Dispatcher2.class), null, null),
                (ConflictResolver) scope.get(Reflection.getOrCreateKotlinClass(ConflictResolver.class), null, null),
                (SettingsHolder) scope.get(Reflection.getOrCreateKotlinClass(SettingsHolder.class), null, null),
                (PairService) scope.get(Reflection.getOrCreateKotlinClass(PairService.class), null, null));
    }
}
