package app.di;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The home list's gesture listener (ScrollbarConfig, the Koin-bound lock-screen action it is built
 * from): a double tap locks the screen when the lock action is on (LockScreenSetting.lockIfNeeded).
 */
public final class LockGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final LockScreenSetting lockScreen;

    public LockGestureListener(LockScreenSetting lockScreen) {
        this.lockScreen = lockScreen;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return lockScreen.lockIfNeeded();
    }
}
