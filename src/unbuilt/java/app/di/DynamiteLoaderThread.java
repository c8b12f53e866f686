package app.di;

/**
 * Low-priority thread named "GmsDynamite" that waits until it is interrupted.
 */
public final class DynamiteLoaderThread extends Thread {
    public DynamiteLoaderThread(ThreadGroup threadGroup) {
        super(threadGroup, "GmsDynamite");
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        // 19 is Android's lowest thread priority, so this idle thread never competes with app
        // work.
        android.os.Process.setThreadPriority(19);
        synchronized (this) {
            try {
                while (true) {
                    // The loop absorbs spurious wakeups; only an interrupt ends the thread.
                    wait();
                }
            } catch (InterruptedException ignored) {
            }
        }
    }
}
