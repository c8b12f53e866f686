// Stand-in for libsu's callback executor (see RootShell.java): shell results are told on the main thread.
package app.di;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class CallbackExecutor implements Executor {
    public static final CallbackExecutor instance = new CallbackExecutor();

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
