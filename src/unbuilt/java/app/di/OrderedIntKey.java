/*
 * Integer key that orders only against other OrderedIntKey values. It compares the keys built from
 * each int, not the ints themselves.
 */
package app.di;

public class OrderedIntKey extends OrderedKey {
    public final int value;

    public OrderedIntKey(int i) {
        value = i;
    }

    @Override
    public int compareTo(OrderedKey other) {
        // Comparing with any other key type throws IllegalArgumentException, so no cross-type
        // order exists.
        if (!(other instanceof OrderedIntKey)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        return StringUtils.compare(StringBuilderFactory.toKey(value), StringBuilderFactory.toKey(((OrderedIntKey) other).value));
    }
}
