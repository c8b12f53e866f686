package app.di;

/**
 * Turns a stack trace into a shorter one (StackTraceCompressor drops repeated blocks); the result
 * may be the given array itself.
 */
public interface StackTraceTransformer {
    StackTraceElement[] compress(StackTraceElement[] elements);
}
