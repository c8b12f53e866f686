/*
 * Null-tolerant equality plus a builder that renders an object as its simple class name followed
 * by brace-wrapped name=value pairs in the order they were added.
 */
package app.di;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ObjectUtils {
    /**
     * Returns true for the same reference, including two nulls. Otherwise a null first argument
     * gives false, and any other case defers to the first argument's equals. For example,
     * equal(null, "a") is false and equal("a", "a") is true.
     */
    public static boolean equal(final Object instance1, final Object instance2) {
        if (instance1 != instance2) {
            if (instance1 == null) {
                return false;
            } else {
                return instance1.equals(instance2);
            }
        }
        return true;
    }

    /**
     * Builds a string representation of an object of a given class, with the
     * added fields in the given order as name=value pairs.
     */
    public static final class ToStringHelper {
        public final Object instance;
        public final List<String> entries;

        public ToStringHelper(Object instance) {
            // Rejects a null instance at construction, so toString can safely call getClass later.
            this.instance = Objects.requireNonNull(instance, "null reference");
            this.entries = new ArrayList<>();
        }

        public ToStringHelper add(final String key, final Object value) {
            // String concatenation renders a null value as "null" and keeps duplicate keys as
            // separate entries.
            this.entries.add(key + "=" + value);
            return this;
        }

        @Override
        public String toString() {
            // With entries a=1 and b=2 on a Foo, the loop produces "Foo{a=1, b=2}". With no
            // entries it produces "Foo{}".
            StringBuilder builder = (new StringBuilder(100)).append(this.instance.getClass().getSimpleName()).append('{');
            int size = this.entries.size();

            for (int i = 0; i < size; ++i) {
                builder.append(this.entries.get(i));
                if (i < size - 1) {
                    builder.append(", ");
                }
            }

            return builder.append('}').toString();
        }
    }
}
