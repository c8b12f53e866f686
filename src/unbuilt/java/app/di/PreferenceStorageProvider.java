package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Creates the preference storage from the shared preferences, the context and the usage tracker.
 */
public final class PreferenceStorageProvider extends LambdaBase implements TwoArgFunction {
    /**
     * Shared instance; the provider holds no state.
     */
    public static final PreferenceStorageProvider INSTANCE = new PreferenceStorageProvider();

    public PreferenceStorageProvider() {
        // Arity 2 matches the scope and parameter arguments.
        super(2);
    }

    @Override
    public Object create(Object _this$, Object _param) {
        DiScope it = (DiScope) _this$;
        InjectionParameters _$this$definition = (InjectionParameters) _param;
        // SharedPreferences and Context are resolved by type without qualifier, so the same
        // unnamed definitions feed other providers here too. Order follows the PreferenceStorage
        // constructor.
        return new PreferenceStorage(
                (SharedPreferences) it.get(ClassReflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
                (Context) it.get(ClassReflection.getOrCreateKotlinClass(Context.class), null, null),
                (UsageTracker) it.get(ClassReflection.getOrCreateKotlinClass(UsageTracker.class), null, null)
        );
    }
}
