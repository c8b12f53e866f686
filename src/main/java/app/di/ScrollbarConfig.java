package app.di;

import android.view.GestureDetector;

public final class ScrollbarConfig {
    public final GestureDetector.OnGestureListener item;

    public ScrollbarConfig(final LockScreenSetting lockScreen) {
        // The Koin ItemHolder binding is the lock-screen action; the list hands its gestures here.
        this.item = new LockGestureListener(lockScreen);
    }
}
