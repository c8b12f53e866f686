/*
 * Application subclass that builds the launcher's shared LauncherComponent on first demand and
 * tears it down on terminate. onCreate passes the application to the companion's initialize, which
 * creates one LauncherModule and sets koinStarted. getSharedInstance later turns that module into
 * the component through AppStartupCoroutineKt.startBlocking and then drops the module. Both
 * companion methods lock the same companion monitor, so creating the module and publishing
 * sharedInstance cannot interleave. onTrimMemory passes the level to an optional trimListener
 * before the platform handling runs.
 */
package dralalio.launcher.core;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import android.app.Application;
import android.content.Context;

import app.di.LauncherModule;
import app.di.LauncherComponent;
import app.di.AppStartupCoroutine;
import app.di.AppStartupCoroutineKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.koin.core.context.GlobalContext;
import org.koin.android.ext.android.ComponentCallbackExtKt;
import kotlin.jvm.internal.Reflection;
import app.di.ActivityHooks;
import dralalio.launcher.model.HomeActivityLifecycleCallbacks;

public final class LauncherApplication extends Application {

    /**
     * Receives the level given to onTrimMemory; installed through the trimListener field.
     */
    public interface TrimMemoryListener {
        void onTrimMemory(int level);
    }

    public static boolean debugMode;
    /**
     * Volatile so the unlocked first read in getSharedInstance sees a fully built component;
     * written under the companion lock, or cleared in onTerminate.
     */
    public static volatile LauncherComponent sharedInstance;
    /**
     * Holds the module from initialize until the first getSharedInstance builds the component and
     * sets this back to null.
     */
    public static LauncherModule launcherModule;
    public static boolean koinStarted;
    public static final LauncherApplicationCompanion Companion = new LauncherApplicationCompanion(null);
    public LauncherApplication.TrimMemoryListener trimListener;


    @Override
    public void onCreate() {
        super.onCreate();

        LauncherApplication.Companion.initialize(this);
    }

    /** The home activity's lifecycle callbacks: the ones the Koin ActivityHooks hold. */
    public final HomeActivityLifecycleCallbacks getHomeActivityLifecycleCallbacks() {
        ActivityHooks hooks = ComponentCallbackExtKt.getKoin(this).get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null);
        return hooks.getLifecycleCallbacks();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Clearing the cached component means a later getSharedInstance builds a new one instead
        // of returning this one.
        LauncherApplication.sharedInstance = null;
        GlobalContext.INSTANCE.stopKoin();
    }

    @Override
    public void onTrimMemory(int level) {
        // Read into a local once, so the null check and the call use the same listener.
        LauncherApplication.TrimMemoryListener listener = this.trimListener;
        if (listener != null) {
            listener.onTrimMemory(level);
        }

        super.onTrimMemory(level);
    }

    public static final class LauncherApplicationCompanion {

        public LauncherApplicationCompanion(DefaultConstructorMarker $constructor_marker) {
        }

        /**
         * After the first successful call this returns at once; a call with koinStarted false but
         * a module already set fails the requirement with IllegalArgumentException.
         */
        public final synchronized void initialize(Context context) {
            if (LauncherApplication.koinStarted) {
                return;
            }
            if (!(LauncherApplication.launcherModule == null)) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            } else {
                LauncherApplication.launcherModule = new LauncherModule(context);
                LauncherApplication.koinStarted = true;
            }
        }

        public final LauncherComponent getSharedInstance(Context context) {
            LauncherComponent current = LauncherApplication.sharedInstance;
            LauncherComponent result;
            if (current != null) {
                result = current;
            } else {
                // The second read under the lock stops two threads that both saw null from
                // building two components; Java monitors are reentrant, so the nested synchronized
                // initialize does not block.
                synchronized (this) {
                    result = LauncherApplication.sharedInstance;
                    if (result == null) {
                        // An activity context is replaced by its application context, so the
                        // module never holds an activity.
                        Context applicationContext = context instanceof Application ? context : context.getApplicationContext();
                        LauncherApplication.Companion.initialize(applicationContext);
                        LauncherModule module = LauncherApplication.launcherModule;
                        result = LauncherApplication.sharedInstance = AppStartupCoroutineKt.startBlocking(new AppStartupCoroutine(module));
                        LauncherApplication.launcherModule = null;
                    }
                }
            }
            return result;
        }
    }
}
