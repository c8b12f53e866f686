package app.di;

/**
 * Uncaught exception handler that logs the exception as an error under a fixed tag.
 */
public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Source of the error logger.
     */
    public final ReportingService owner;

    /**
     * Tag logged with each uncaught exception.
     */
    public final String tag;

    /**
     * Class constructor.
     *
     * @param owner source of the error logger
     * @param tag   tag logged with each uncaught exception
     */
    public CrashReportHandler(final ReportingService owner, final String tag) {
        this.owner = owner;
        this.tag = tag;
    }


    /**
     * Logs the uncaught exception as an error under this handler's tag.
     *
     * @param thread    the thread that threw
     * @param throwable the error
     */
    @Override
    public final synchronized void uncaughtException(final Thread thread, final Throwable throwable) {
        // The thread argument is not used; only the tag and the throwable are logged.
        owner.reporter.getLogger().errors.log(tag,
                throwable);
    }

}
