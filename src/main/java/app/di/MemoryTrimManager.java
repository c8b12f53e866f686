/*
 * Fans memory-pressure events from the application out to the callbacks added through
 * addTrimCallback. It hooks into trim events only when given the LauncherApplication context
 * itself. Otherwise it reports an error and never receives trim events, though callbacks can still
 * be added.
 */
package app.di;

import android.content.Context;

import dralalio.launcher.core.LauncherApplication;

import java.util.ArrayList;
import java.util.List;

public final class MemoryTrimManager implements LauncherApplication.TrimMemoryListener, IconSettingsObserver {
    public final List<IconSettingsObserver.TrimCallback> callbacks;

    public MemoryTrimManager(Context context) {
        if (context instanceof LauncherApplication) {
            ((LauncherApplication) context).trimListener = this;
        } else {
            IllegalArgumentException e = new IllegalArgumentException("Context " + context
                    + " is not LauncherApplication - can't do memory management");
            ExceptionLogger.INSTANCE.reportException(e, null);
        }

        this.callbacks = new ArrayList<>();
    }

    @Override
    public void addTrimCallback(TrimCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void onTrimMemory(int trimLevel) {
        AppLog.log("onTrimMemory (trimLevel=" + trimLevel + ")");
        // Moderate or worse in the background, or running low/critical in the foreground
        if (trimLevel >= 60 || trimLevel == 10 || trimLevel == 15) {
            for (IconSettingsObserver.TrimCallback callback : this.callbacks) {
                callback.onTrim();
            }
        }
    }
}
