package app.di;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The handler is created once at class load and bound to the main looper.
 */
public class MainThreadExecutors {
    /** Handler bound to the main looper. */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static final Executor executor = MainThreadExecutor.INSTANCE;
}
