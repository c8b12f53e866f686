package app.di;

/**
 * Limits the length of a stack trace by dropping its middle elements.
 */
public class StackTraceLimiter implements StackTraceTransformer {
    /**
     * The maximum size of a stack trace after being trimmed.
     */
    public final int maxSize;

    /**
     * Create a stack trace limiter.
     *
     * @param maxSize the maximum desired size of a trimmed stack trace
     */
    public StackTraceLimiter(final int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * Trim a stack trace by removing the center elements when it's bigger than the maximum size.
     *
     * @param stackTrace the stack trace to be trimmed
     * @return the stack trace trimmed if it was greater than {@link #maxSize}
     */
    @Override
    public StackTraceElement[] trim(final StackTraceElement[] stackTrace) {
        // A trace at or under maxSize is returned as the same array.
        if (stackTrace.length <= maxSize) {
            return stackTrace;
        }
        // The head takes the extra slot when maxSize is odd. With maxSize 5 the result keeps the
        // first 3 and the last 2 frames.
        final int head = maxSize - maxSize / 2;
        final int tail = maxSize / 2;
        final StackTraceElement[] shortenStackTrace = new StackTraceElement[maxSize];
        System.arraycopy(stackTrace, 0, shortenStackTrace, 0, head);
        System.arraycopy(stackTrace, stackTrace.length - tail, shortenStackTrace, head, tail);
        return shortenStackTrace;
    }
}
