package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Factory lambda that resolves its dependencies from a scope.
 */
public final class ServicesFactory extends LambdaBase implements TwoArgFunction {
    /**
     * Shared stateless instance; the class holds no fields, so one object can serve every
     * resolution.
     */
    public static final ServicesFactory INSTANCE = new ServicesFactory();
    public ServicesFactory() { super(2); }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        Scope2 scope = (Scope2) arg0;
        ParametersHolder2 params = (ParametersHolder2) arg1;
        // Each dependency is looked up by class alone with no qualifier or parameters, so whatever
        // the scope binds for that type is used.
        return new LockScreenController(
            (AppScope) scope.get(KClassLookup.of(AppScope.class), null, null),
            (Context) scope.get(KClassLookup.of(Context.class), null, null),
            (SharedPreferences) scope.get(KClassLookup.of(SharedPreferences.class), null, null),
            (ContentIndex) scope.get(KClassLookup.of(ContentIndex.class), null, null),
            (ListScreen) scope.get(KClassLookup.of(ListScreen.class), null, null),
            (SettingsRepository) scope.get(KClassLookup.of(SettingsRepository.class), null, null)
        );
    }
}
