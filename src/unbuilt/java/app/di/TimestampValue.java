/*
 * Serializable holder of one mutable long whose string form is just the number.
 */
package app.di;

import java.io.Serializable;

public final class TimestampValue implements Serializable {
    public long timestamp;

    @Override
    public String toString() {
        return String.valueOf(timestamp);
    }
}
