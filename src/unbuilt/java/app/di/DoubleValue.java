/*
 * Mutable, serializable holder for one double; toString prints just the number, so 1.5 gives
 * "1.5".
 */
package app.di;

import java.io.Serializable;

public final class DoubleValue implements Serializable {
    public double value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
