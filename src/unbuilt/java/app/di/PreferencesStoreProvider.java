package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Creates the colour palette from the shared preferences and the context.
 */
public final class PreferencesStoreProvider extends LambdaBase implements TwoArgFunction {
    /**
     * Shared stateless instance; the provider keeps no fields, so one object can serve every
     * resolution.
     */
    public static final PreferencesStoreProvider INSTANCE = new PreferencesStoreProvider();

    public PreferencesStoreProvider() {
        // The 2 is the arity passed to the base, matching the two arguments create receives.
        super(2);
    }

    @Override
    public Object create(Object _this$, Object _param) {
        DiScope it = (DiScope) _this$;
        InjectionParameters _$this$definition = (InjectionParameters) _param;
        // Both dependencies are looked up by type with no qualifier or parameters; the argument
        // order must match the ColorPalette constructor.
        return new ColorPalette((SharedPreferences) it.get(ClassReflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (Context) it.get(ClassReflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
