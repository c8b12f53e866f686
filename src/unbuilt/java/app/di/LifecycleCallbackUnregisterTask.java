/*
 * Runnable that, when run, unregisters the given activity lifecycle callbacks from the
 * application. This lets the removal be handed to anything that accepts a Runnable.
 */
package app.di;

import android.app.Application;

public class LifecycleCallbackUnregisterTask implements Runnable {
    public final Application application;
    public final LifecycleWatcher.Callbacks observer;

    public LifecycleCallbackUnregisterTask(Application application, LifecycleWatcher.Callbacks callbacks) {
        this.application = application;
        this.observer = callbacks;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(observer);
    }
}
