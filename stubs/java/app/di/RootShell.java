// Stand-in for the root shell of libsu (com.topjohnwu.superuser, not served to this build), under the
// names LockScreenController calls (RootShell, ShellJob, CommandSource, CallbackExecutor, ShellResult).
// Root is a device capability this build does not have: every job ends with a non-zero exit code.
package app.di;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RootShell {
    /** The shell's worker threads. */
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    private RootShell() {
    }
}
