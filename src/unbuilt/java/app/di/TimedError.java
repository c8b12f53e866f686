/*
 * Error value that passes a base code and message to CodedBase and keeps its own code, message and
 * timestamp.
 */
package app.di;

public final class TimedError extends CodedBase {
    public final int code;
    public final String message;
    public final long timestamp;

    public TimedError(int baseCode, String baseMessage, int code, long timestamp, String message) {
        super(baseCode, baseMessage);
        this.code = code;
        this.timestamp = timestamp;
        this.message = message;
    }
}
