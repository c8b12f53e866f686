package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Factory for IconShapeManager, which receives six dependencies resolved by type from the scope.
 */
public final class CacheManagerDefinition extends FunctionBase implements TwoArgFunction {
    public static final CacheManagerDefinition INSTANCE = new CacheManagerDefinition();

    public CacheManagerDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        DependencyScope receiver$0 = (DependencyScope) receiver;
        InjectionParameters it = (InjectionParameters) parameters;
        // Lookups follow the IconShapeManager constructor order; each type needs exactly one
        // unqualified binding, otherwise resolution fails.
        return new IconShapeManager((Context) receiver$0.get(TypeKeys.keyFor(Context.class), null, null), (SharedPreferences) receiver$0.get(TypeKeys.keyFor(SharedPreferences.class), null, null), (UserResolver) receiver$0.get(TypeKeys.keyFor(UserResolver.class), null, null), (WallpaperController) receiver$0.get(TypeKeys.keyFor(WallpaperController.class), null, null), (AnalyticsLogger) receiver$0.get(TypeKeys.keyFor(AnalyticsLogger.class), null, null), (IconSettingsObserver) receiver$0.get(TypeKeys.keyFor(IconSettingsObserver.class), null, null));
    }
}
