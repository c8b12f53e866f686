/*
 * Base activity for the launcher's screens. It pulls its collaborators lazily from Koin and routes
 * lifecycle events to them: navigator, hooks, preferences, dock, permission manager and wallpaper
 * controller. onCreate applies a stored forced locale and installs the view factory before
 * super.onCreate. It then finishes early in non-home activities when checkBootState returns true;
 * otherwise it attaches the navigator and hooks. Back and Escape go first to the navigator, then
 * to consumesBack, then to the dispatcher. While resumed, a launchable activity sits in the
 * DockLayout's transitionListeners. onDestroy releases the presenter scope given to setPresenter.
 */
package app.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import androidx.lifecycle.LifecycleObserver;
import android.view.View;
import android.view.ViewGroup;

import android.app.ActivityOptions;
import androidx.appcompat.app.AppCompatActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import dralalio.launcher.R;
import dralalio.launcher.core.LauncherApplication;
import dralalio.launcher.ui.HomeActivity;

import java.util.Locale;

public abstract class BaseLauncherActivity extends AppCompatActivity implements PresenterHost, DockLayout.Listener {

    /**
     * The presenter scope passed to setPresenter. It stays null until set, and onDestroy releases
     * it only when non-null.
     */
    public ComponentScope<? extends AbstractController> componentScope;

    /**
     * Constant true, so isLaunchable returns true unless a subclass overrides it; goToHome,
     * onPause and onResume check it.
     */
    public final boolean launchable = true;

    /**
     * Each Lazy field resolves its dependency from Koin on the first getValue. Synchronized mode
     * computes it once even under concurrent first reads, and the typed getters cast the cached
     * value.
     */
    public final Lazy activityRegistryLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ActivityRegistryProvider(this, null, null));

    /**
     * The one-argument lazy also defaults to synchronized mode. It asks the activity itself for
     * the system service rather than Koin.
     */
    private final Lazy inputMethodManager = LazyKt.lazy(
            new InputMethodProvider()
    );

    public final Lazy lifecycleTrackerLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LifecycleTrackerProvider(this, null, null));

    public final Lazy routerLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new RouterProvider(this, null, null));

    public final Lazy prefsLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PreferencesProvider(this, null, null));

    public final Lazy hooksLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ActivityHooksProvider(this, null, null));

    public final Lazy permissionHandlerLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PermissionHandlerProvider(this, null, null));

    // Resolves the input method service on first use
    final class InputMethodProvider extends Lambda<Object> implements Function0<Object> {
        InputMethodProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            // The string equals Context.INPUT_METHOD_SERVICE.
            return (InputMethodManager) BaseLauncherActivity.this.getSystemService("input_method");
        }
    }

    public final DialogHelper getNavigator() {
        return (DialogHelper) this.routerLazy.getValue();
    }

    public final WallpaperController getActivityRegistry() {
        return (WallpaperController) this.activityRegistryLazy.getValue();
    }

    @Override
    public void goToHome() {
        // Throws IllegalStateException when a subclass reports itself not launchable; with the
        // default true it always goes on to launchHome.
        if (!this.isLaunchable()) {
            throw new IllegalStateException("Check failed.");
        }
        this.launchHome();
    }

    public final ActivityHooks getActivityHooks() {
        return (ActivityHooks) this.hooksLazy.getValue();
    }

    @Override
    public InputMethodManager getInputMethodManager() {
        return (InputMethodManager) this.inputMethodManager.getValue();
    }

    public boolean isLaunchable() {
        return this.launchable;
    }

    @Override
    public BaseLauncherActivity getGestureDetector() {
        return this;
    }

    @Override
    public ComponentScope<? extends AbstractController> getPresenter() {
        return componentScope;
    }

    @Override
    public void setPresenter(ComponentScope<? extends AbstractController> wph) {
        componentScope = wph;
    }

    /**
     * Starts the launcher's own home activity through an explicit-package HOME intent. The intent
     * is flagged single-top and carries a launchedItself extra set to true.
     */
    public final void launchHome() {
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.setPackage("dralalio.launcher");
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        homeIntent.putExtra("dralalio.launcher.launchedItself", true);
        homeIntent.setSourceBounds(null);
        ActivityOptionsHelper optionsHelper = ActivityOptionsHelper.INSTANCE;
        // makeOptions(null) may return null; then defaultOptions built for this activity is used
        // instead.
        Bundle options = optionsHelper.makeOptions(null);
        if (options == null) {
            options = optionsHelper.defaultOptions(this);
        }

        // A missing target activity shows a short toast. Any other failure shows a generic error
        // to the user and reports the exception.
        try {
            startActivity(homeIntent, options);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, getString(R.string.error_app_not_available), Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ExceptionLogger exceptionLogger = ExceptionLogger.instance;
            exceptionLogger.notifyUser(this, R.string.error_unknown);
            exceptionLogger.reportException(ex, null);
        }
    }

    public final DockLayout getLifecycleTracker() {
        return (DockLayout) this.lifecycleTrackerLazy.getValue();
    }

    /**
     * The home activity's top scrim and whether the wallpaper is dark (light system bars); set
     * when the content view is built.
     */
    public View statusBarScrim;

    public boolean isWallpaperDark;

    /** Observers registered here follow this activity's lifecycle (the home callbacks). */
    public final LifecycleCallbacks lifecycleCallbacks = new LifecycleCallbacks();

    public final class LifecycleCallbacks {
        /**
         * Adds the observer to this activity's Lifecycle, so it receives this activity's lifecycle
         * events.
         */
        public void register(LifecycleObserver observer) {
            getLifecycle().addObserver(observer);
        }
    }

    /** Whether the activity is drawn over the one below it; only the home screen is opaque. */
    public boolean isTranslucent() {
        return true;
    }

    /**
     * Subclasses return true to swallow Back after the navigator has declined it; the default
     * false lets Back reach the dispatcher.
     */
    public boolean consumesBack() {
        return false;
    }

    /**
     * Relaunches the same class with a fade animation. This instance is finished first, and the
     * options bundle carries the animation to the new one.
     */
    public final void restartActivity() {
        Intent intent = new Intent(this, this.getClass());
        ActivityOptions options = ActivityOptions.makeCustomAnimation(this, R.anim.fade_in_delayed, R.anim.fade_out_from_top);
        finish();
        startActivity(intent, options.toBundle());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The hooks see every result after the framework's own handling has run.
        this.getActivityHooks().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        DialogHelper navigator = this.getNavigator();
        // A true result means the navigator took Back, and nothing further runs.
        if (navigator.handleBack(this, false)) {
            return;
        }
        if (this.consumesBack()) {
            return;
        }
        // Going through the dispatcher lets any registered OnBackPressedCallback handle Back
        // before the default behavior.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LauncherApplication.Companion.getSharedInstance(this);
        // A stored forced locale tag overrides the resources' locale before anything is inflated;
        // with no tag the system locale stays.
        String storedLocaleTag = this.getPrefs().getString("dralalio.launcher.key.FORCED_LOCALE", null);
        if (storedLocaleTag != null) {
            ErrorLogger.updateLocale(this.getResources(), Locale.forLanguageTag(storedLocaleTag));
        }

        // Install the app's view factory unless another one is already set
        LayoutInflater layoutInflater = getLayoutInflater();
        // This must run before super.onCreate. AppCompat installs its own factory when none is
        // present, and a LayoutInflater factory can be set only once.
        if (layoutInflater.getFactory() == null) {
            layoutInflater.setFactory2(new ViewFactory(this));
        } else if (!(layoutInflater.getFactory2() instanceof ViewFactory)) {
            // A foreign factory is left in place; only a log line records it.
            AppLog.instance.log("The Activity's LayoutInflater already has a Factory installed so we can not install Niagara's");
        }

        super.onCreate(savedInstanceState);
        // Non-home activities finish at once when checkBootState returns true. HomeActivity always
        // continues, and the early return skips attaching the navigator and hooks.
        if (!(this instanceof HomeActivity) && LauncherModule.Companion.checkBootState(this.getPrefs())) {
            this.finish();
            return;
        }

        getNavigator().attach(this);
        getActivityHooks().observeActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release runs after super.onDestroy; a scope that was never set is skipped.
        final ComponentScope<? extends AbstractController> presenter = componentScope;
        if (presenter != null) {
            presenter.release();
        }
    }

    // The Escape key acts like Back
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks Escape as handled, so super never sees it.
        if (keyCode == KeyEvent.KEYCODE_ESCAPE) {
            this.onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // Removal here and addition in onResume keep this activity among the dock's transition
        // listeners only while it is resumed.
        if (this.isLaunchable()) {
            this.getLifecycleTracker().transitionListeners.remove(this);
        }

        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Empty arrays mean the request was interrupted, so they are treated as a cancellation and
        // ignored.
        if (permissions.length == 0) {
            return;
        }

        // Each permission needs its own grant result before the handler is called; a length
        // mismatch throws instead.
        if (permissions.length != grantResults.length) {
            throw new IllegalArgumentException(
                    "permissions size (" + permissions.length + " != grantResults size (" + grantResults.length);
        }
        PermissionManager2 permissionHandler = (PermissionManager2) this.permissionHandlerLazy.getValue();
        permissionHandler.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.isLaunchable()) {
            this.getLifecycleTracker().transitionListeners.add(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A current presenter whose placement differs from getOverlayHelper() is registered with
        // the navigator again. A null presenter or a null placement skips this.
        AbstractController wph = getNavigator().getCurrentPresenter();
        final OverlayType view = wph != null ? wph.placement : null;
        if (view != null && view != getOverlayHelper()) {
            DialogHelper navigator = getNavigator();
            navigator.register(wph, null);
        }
    }

    public final SharedPreferences getPrefs() {
        return (SharedPreferences) this.prefsLazy.getValue();
    }

    /** The theme or the wallpaper colors changed: the activity is recreated to take them. */
    public void onThemeChanged() {
        recreate();
    }
}
