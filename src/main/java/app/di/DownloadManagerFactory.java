/*
 * Builds a ProfileWatcherModule from five dependencies looked up by class in the receiving Koin
 * Scope: SevenDependencyService, Context, ActivityHooks, DockLayout and WallpaperController, each
 * with no qualifier or parameters. A shared INSTANCE with no state serves each call.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;

public final class DownloadManagerFactory extends Lambda implements Function2 {
    public static final DownloadManagerFactory INSTANCE = new DownloadManagerFactory();

    public DownloadManagerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope scope = (Scope) receiver;
        Object parameters = (ParametersHolder) args;
        // Java evaluates these arguments in order, so a failing lookup stops before the later ones
        // and before the constructor runs. Each get returns the instance the scope's own
        // definition yields for that class.
        return new ProfileWatcherModule(
                (SevenDependencyService) scope.get(Reflection.getOrCreateKotlinClass(SevenDependencyService.class), null, null),
                (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (ActivityHooks) scope.get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null),
                (DockLayout) scope.get(Reflection.getOrCreateKotlinClass(DockLayout.class), null, null),
                (WallpaperController) scope.get(Reflection.getOrCreateKotlinClass(WallpaperController.class), null, null));
    }
}
