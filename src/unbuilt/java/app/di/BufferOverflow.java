/*
 * Enum of three constants with no fields or behavior, in ordinal order SUSPEND, DROP_OLDEST,
 * DROP_LATEST.
 */
package app.di;

public enum BufferOverflow {
    SUSPEND, DROP_OLDEST, DROP_LATEST;

    BufferOverflow() {
    }
}
