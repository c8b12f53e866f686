/*
 * Runs the subclass's execute from run, catches any Exception it throws and hands it to the error
 * handler if one was given.
 */
package app.di;

public abstract class SafeRunnable implements Runnable {
    public final ErrorHandler errorHandler;

    public SafeRunnable(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public SafeRunnable() {
        this.errorHandler = null;
    }

    public abstract void execute();

    @Override
    public final void run() {
        // Only Exception is caught; an Error thrown by execute still escapes run.
        try {
            execute();
        } catch (Exception e) {
            // With no handler, as after the no-argument constructor, the exception is dropped
            // without trace.
            if (errorHandler != null) {
                errorHandler.handle(e);
            }
        }
    }
}
