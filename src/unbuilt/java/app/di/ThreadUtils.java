/*
 * Provides a single-thread background executor whose threads come from a factory given the
 * supplied string. It also provides a main-looper handler that is asynchronous on Android 9 and
 * later.
 */
package app.di;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {

    public static class Api28 {
        public static Handler createAsyncHandler(Looper looper) {
            return Handler.createAsync(looper);
        }
    }


    public static ThreadPoolExecutor newNamedThreadPoolExecutor(String str) {
        NamedThreadFactory threadFactory = new NamedThreadFactory(str);
        // With no core threads and an unbounded queue, at most one worker exists, so tasks run one
        // at a time in submission order. That worker exits after 15 idle seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }


    public static Handler createMainHandler() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Api28.createAsyncHandler((Looper.getMainLooper()));
        }
        return new Handler(Looper.getMainLooper());
    }

}
