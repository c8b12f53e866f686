/*
 * Runs the subclass's doWork after lowering the calling thread to background priority.
 */
package app.di;

public abstract class BackgroundTask implements Runnable {
	
	public BackgroundTask() {
		super();
	}
	
	@Override
	public final void run() {
		// background thread priority
		android.os.Process.setThreadPriority(10);
		doWork();
	}
	
	public abstract void doWork();
}
