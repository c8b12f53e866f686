/*
 * Logs exceptions to the app log with their full stack trace and forwards them to the crash
 * reporter, wrapped in a RuntimeException. It can also show short toast messages. reportException
 * logs first, so the local record exists even if crash reporting fails.
 */
package app.di;

import android.widget.Toast;

import android.content.Context;
import kotlin.collections.ArraysKt;

public final class ExceptionLogger {
    public static final ExceptionLogger INSTANCE = new ExceptionLogger();
    public static final ExceptionLogger instance = INSTANCE;

    /**
     * Ignores message and mask and always reports with a null message.
     */
    public static void reportExceptionDefault(ExceptionLogger exceptionLogger, Throwable throwable, String message, int mask) {
        exceptionLogger.reportException(throwable, null);
    }

    public final void logException(Throwable throwable, String message) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("logException: message: ");
        stringBuilder.append(message);
        stringBuilder.append(" cause: ");
        stringBuilder.append(throwable);
        stringBuilder.append("\nstackTrace: ");
        // Joins the stack frames one per line with no limit (-1), so the "..." truncation marker
        // never appears.
        stringBuilder.append(ArraysKt.joinToString(throwable.getStackTrace(), "\n", "", "", -1, "...", null));
        AppLog.INSTANCE.log(stringBuilder.toString());
    }

    public final void notifyUser(Context context, int messageRes) {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, messageRes, 0).show();
    }

    public final void reportException(Throwable throwable, String message) {
        logException(throwable, message);
        try {
            RuntimeException runtimeException = message == null ? new RuntimeException(throwable) : new RuntimeException(message, throwable);
            CrashReporter.instance().report(runtimeException);
        } catch (Exception e) {
            AppLog logger = AppLog.INSTANCE;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("logging exception failed: ");
            stringBuilder.append(e.getMessage());
            logger.log(stringBuilder.toString());
        }
    }
}
