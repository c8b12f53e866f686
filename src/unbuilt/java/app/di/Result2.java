/*
 * Holds an outcome in its value field: either a success value or a Failure carrying a Throwable.
 * Equality, hashing and text form all follow the wrapped value.
 */
package app.di;

import java.io.Serializable;

public final class Result2<T> implements Serializable {
    public final Object value;

    public Result2(Object value) {
        this.value = value;
    }

    public static final class Failure implements java.io.Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Failure && StringUtils.areEqual(this.exception, ((Failure) other).exception);
        }

        @Override
        public int hashCode() {
            return this.exception.hashCode();
        }

        public String toString() {
            return StringBuilderFactory.create("Failure(").append(this.exception).append(')').toString();
        }
    }

    @Override
    public boolean equals(Object other) {
        boolean isInvoke;
        Object obj1 = this.value;
        // Two results are equal only when the other object is a Result2 and StringUtils.areEqual
        // holds for both values.
        if (!(other instanceof Result2) || !(isInvoke = StringUtils.areEqual(obj1, ((Result2) other).value))) {
            isInvoke = false;
        }
        return isInvoke;
    }

    public int hashCode() {
        Object obj = this.value;
        return obj == null ? 0 : obj.hashCode();
    }

    public String toString() {
        Object obj = this.value;
        // For example, a value of 5 prints as Success(5), while a Failure wrapping e prints as
        // Failure(e), with no Success wrapper.
        return obj instanceof Failure ? ((Failure)obj).toString() :
                "Success(" + obj + ")";
    }

    /**
     * Takes the raw stored value, not a Result2; anything other than a Failure, including null,
     * gives null.
     */
    public static final Throwable exceptionOrNull(Object value) {
        return value instanceof Result2.Failure ? ((Failure) value).exception : null;
    }
}
