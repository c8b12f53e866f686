package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;

/**
 * Built by Koin from the context and the app's shared preferences, which it keeps. It also holds
 * the device vibrator for the haptic ticks of the home screen (scrollbar, overscroll).
 */
public final class NetworkStatus {
    public final Context context;
    public final SharedPreferences preferences;
    /** Null when the device has no vibrator service. */
    public final Vibrator vibrator;

    public NetworkStatus(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /** Whether haptic ticks can be played: the device has a vibrator. */
    public boolean isEnabled() {
        return vibrator != null && vibrator.hasVibrator();
    }
}
