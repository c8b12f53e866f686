/*
 * Keeps seven constructor arguments in public final fields, each set once and read directly by
 * name.
 */
package app.di;

import android.content.SharedPreferences;

/**
 * Koin product of PreferencesStorageFactory: holds the seven collaborators it is built with, in
 * the factory's order; nothing reads it yet.
 */
public final class PreferencesStorage {
    public final SharedPreferences preferences;
    public final ActivityHooks activityHooks;
    /**
     * The type is LauncherComponent's nested DependencyContext, not a top-level class of this
     * package.
     */
    public final LauncherComponent.DependencyContext dependencyContext;
    public final TimeProvider timeProvider;
    public final ResultHandler resultHandler;
    public final DockLayout dockLayout;
    public final PopupWidgetPresenter popupWidgetPresenter;

    /**
     * All seven parameter types differ, so swapped arguments fail to compile. A null argument is
     * stored without a check.
     */
    public PreferencesStorage(SharedPreferences preferences,
            ActivityHooks activityHooks,
            LauncherComponent.DependencyContext dependencyContext,
            TimeProvider timeProvider,
            ResultHandler resultHandler,
            DockLayout dockLayout,
            PopupWidgetPresenter popupWidgetPresenter) {
        this.preferences = preferences;
        this.activityHooks = activityHooks;
        this.dependencyContext = dependencyContext;
        this.timeProvider = timeProvider;
        this.resultHandler = resultHandler;
        this.dockLayout = dockLayout;
        this.popupWidgetPresenter = popupWidgetPresenter;
    }
}
