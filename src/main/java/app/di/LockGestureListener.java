package app.di;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The scrollbar's gesture listener (ScrollbarController's GestureHelper): Koin hands ScrollbarConfig
 * the lock-screen action (its ItemHolder binding is LockScreenSetting), and a double tap asks it to
 * lock, which it does only while the action is on and the home screen shows.
 */
final class LockGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final LockScreenSetting lock;

    LockGestureListener(LockScreenSetting lock) {
        this.lock = lock;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return this.lock.lockIfNeeded();
    }
}
