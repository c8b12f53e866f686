package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/** Builds the ThemeManager (the tile holders' ActivityHooks and WallpaperController) from the scope. */
public final class ThemeManagerFactory extends Lambda implements Function2 {
    public static final ThemeManagerFactory INSTANCE = new ThemeManagerFactory();

    public ThemeManagerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new ThemeManager(
                (ActivityHooks) scope.get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null),
                (WallpaperController) scope.get(Reflection.getOrCreateKotlinClass(WallpaperController.class), null, null));
    }
}
