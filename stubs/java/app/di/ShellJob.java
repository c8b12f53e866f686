// Stand-in for a libsu shell job (see RootShell.java): no root shell, so the job fails.
package app.di;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class ShellJob {
    public interface ResultCallback {
        void onResult(Object result);
    }

    public final boolean redirectStderr;
    public final List<CommandSource> sources = new ArrayList<>();

    public ShellJob(boolean redirectStderr) {
        this.redirectStderr = redirectStderr;
    }

    /** Runs the commands; without a root shell the result is exit code 1, told on {@code callbackExecutor}. */
    public void submit(Executor callbackExecutor, final ResultCallback callback) {
        final ShellResult result = new ShellResult(1);
        RootShell.executor.execute(() -> callbackExecutor.execute(() -> callback.onResult(result)));
    }
}
