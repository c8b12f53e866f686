package app.di;

import android.content.Context;

/**
 * Koin single (ContextAwareFactory2): holds the context and the launch state it is built from. No
 * caller reads it.
 */
public final class LauncherItemHelper {
    public final Context context;
    public final LaunchTracker.LaunchState launchState;

    public LauncherItemHelper(Context context, LaunchTracker.LaunchState launchState) {
        this.context = context;
        this.launchState = launchState;
    }
}
