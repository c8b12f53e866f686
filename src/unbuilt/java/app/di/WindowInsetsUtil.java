package app.di;

import android.view.Window;

/**
 * Sets whether the window's decor view fits the system windows.
 */
public class WindowInsetsUtil {
    /**
     * Window.setDecorFitsSystemWindows exists only from API 30, so callers must check the SDK
     * level first.
     */
    public static void setDecorFitsSystemWindows(Window window, boolean value) {
        window.setDecorFitsSystemWindows(value);
    }
}
