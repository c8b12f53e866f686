package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.view.HapticFeedbackConstants;
import android.view.View;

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

    /**
     * A haptic tick on [view] (scrollbar section change, a dragged row passing another), when
     * ticks can be played.
     */
    public void refresh(View view) {
        if (isEnabled()) {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
    }

    /** Plays one haptic tick (a pop-up opening from a list icon); nothing without a vibrator. */
    public void refresh() {
        if (!isEnabled()) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            vibrator.vibrate(android.os.VibrationEffect.createPredefined(android.os.VibrationEffect.EFFECT_TICK));
        } else {
            vibrator.vibrate(android.os.VibrationEffect.createOneShot(10, android.os.VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    /** The Pro card has risen into view (UnlockedPurchaseCard): one haptic tick. */
    public void onCardShown() {
        refresh();
    }

    /** The coin of the coin flip has landed (FabFlipController): one haptic tick. */
    public void onFlipFinished() {
        refresh();
    }
}
