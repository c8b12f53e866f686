/*
 * Forwards java.util.logging records to the Android log: the record level picks a priority, the
 * logger name picks a tag, and the message plus any stack trace is written line by line in chunks.
 * INSTANCE is a shared handler; close and flush do nothing because each publish writes straight to
 * the log.
 */
package app.di;

import android.util.Log;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public final class AndroidLogHandler extends Handler {
    public static final AndroidLogHandler INSTANCE = new AndroidLogHandler();

    @Override // java.util.logging.Handler
    public void close() {
    }

    @Override // java.util.logging.Handler
    public void flush() {
    }

    @Override // java.util.logging.Handler
    public void publish(LogRecord record) {
        LogTagRegistry registry = LogTagRegistry.INSTANCE;
        String loggerName = record.getLoggerName();
        int priority;
        // Levels above INFO map to 5 (Log.WARN), INFO to 4 (Log.INFO), and anything lower, such as
        // FINE, to 3 (Log.DEBUG).
        if (record.getLevel().intValue() > Level.INFO.intValue()) {
            priority = 5;
        } else if (record.getLevel().intValue() == Level.INFO.intValue()) {
            priority = 4;
        } else {
            priority = 3;
        }
        String message = record.getMessage();
        Throwable thrown = record.getThrown();
        // A tag registered for this logger name wins; otherwise the first 23 characters of the
        // name are used.
        String tag = LogTagRegistry.tagsByLogger.get(loggerName);
        if (tag == null) {
            // Android log tags are limited to 23 characters
            tag = StringHelpers.take(loggerName, 23);
        }
        // Nothing is built or written when the tag is not loggable at this priority.
        if (Log.isLoggable(tag, priority)) {
            if (thrown != null) {
                message = message + "\n" + Log.getStackTraceString(thrown);
            }
            // Log line by line, splitting lines longer than 4000 characters
            int length = message.length();
            int start = 0;
            while (start < length) {
                // Example: a 9000-character line prints chunks 0-4000, 4000-8000 and 8000-9000,
                // then start becomes 9001, stepping past the newline; "ab\ncd" prints "ab", then
                // "cd".
                int lineEnd = StringSearch.indexOf(message, '\n', start, false, 4);
                if (lineEnd == -1) {
                    lineEnd = length;
                }
                while (true) {
                    int end = Math.min(lineEnd, start + 4000);
                    Log.println(priority, tag, message.substring(start, end));
                    if (end >= lineEnd) {
                        start = end + 1;
                        break;
                    }
                    start = end;
                }
            }
        }
    }
}
