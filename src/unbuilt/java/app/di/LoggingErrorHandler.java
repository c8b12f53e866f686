/*
 * Reports every failure through ErrorReporter with this handler's context, and returns true to
 * mark each one as handled.
 */
package app.di;

public class LoggingErrorHandler extends BaseErrorHandler<Unit> {
    public LoggingErrorHandler(ExecContext execContext, boolean flag) {
        super(execContext, true, flag);
    }

    @Override
    public boolean handleError(Throwable throwable) {
        ErrorReporter.reportFailure(context, throwable);
        return true;
    }
}
