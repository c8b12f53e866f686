/*
 * Number that keeps its decimal text and parses it again on every conversion. Equality and hashing
 * compare the text, so "1" and "1.0" are unequal even though they convert to the same values.
 */
package app.di;

import java.math.BigDecimal;

public final class StringNumber extends Number {
    public final String value;

    public StringNumber(String str) {
        this.value = str;
    }

    @Override // java.lang.Number
    public final double doubleValue() {
        return Double.parseDouble(this.value);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringNumber)) {
            return false;
        }
        // Using == before equals also covers both values being the same null reference.
        String str = ((StringNumber) obj).value;
        String str2 = this.value;
        return str2 == str || str2.equals(str);
    }

    @Override // java.lang.Number
    public final float floatValue() {
        return Float.parseFloat(this.value);
    }

    /**
     * Tries int, then long narrowed to int, then BigDecimal truncation. "3000000000" fails
     * parseInt, parses as a long, and the cast wraps it to -1294967296. "2.5" fails both integer
     * parses and BigDecimal gives 2. Text that is not a number throws NumberFormatException from
     * BigDecimal.
     */
    @Override // java.lang.Number
    public final int intValue() {
        long parseLong;
        try {
            return Integer.parseInt(this.value);
        } catch (NumberFormatException unused) {
            try {
                parseLong = Long.parseLong(this.value);
            } catch (NumberFormatException unused2) {
                return new BigDecimal(this.value).intValue();
            }
        }
        return (int) parseLong;
    }

    @Override // java.lang.Number, java.lang.Object
    public final String toString() {
        return this.value;
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override // java.lang.Number
    public final long longValue() {
        // Fractional text such as "7.9" falls through to BigDecimal, which truncates it to 7.
        try {
            return Long.parseLong(this.value);
        } catch (NumberFormatException unused) {
            return new BigDecimal(this.value).longValue();
        }
    }
}
