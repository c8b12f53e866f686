package app.di;

import java.util.HashMap;
import java.util.Map;

/**
 * All changes made through addAttributes hold this object's lock.
 */
public class CustomAttributes {

    public final Map<String, String> attributes = new HashMap<>();

    /**
     * The maximum number of custom attributes allowed
     */
    public final int maxAttributes;

    /**
     * The maximum length for custom attribute key or values
     */
    public final int maxLength;

    public CustomAttributes(int maxAttributes, int maxLength) {
        this.maxAttributes = maxAttributes;
        this.maxLength = maxLength;
    }

    /**
     * Adds attributes to the current set of attributes. Keys and values are trimmed and cut
     * to the maximum length.
     *
     * <p>A null key throws an {@link IllegalArgumentException}; a null value is stored as an
     * empty string.</p>
     *
     * <p>If any value is empty string or white space only, it will be accepted.</p>
     *
     * @param newAttributes Attributes to add.
     */
    public synchronized void addAttributes(Map<String, String> newAttributes) {
        for (final Map.Entry<String, String> attribute : newAttributes.entrySet()) {
            final String key = attribute.getKey();
            // A null key throws partway through the loop, so entries earlier in the same call stay
            // added.
            if (key == null) {
                throw new IllegalArgumentException("Custom attribute key must not be null.");
            }

            // The key is trimmed before it is cut. For example, with maxLength 3, " abcd" becomes
            // "abc".
            String name = key.trim();
            if (name.length() > maxLength) {
                // Keys that match after trimming and cutting share one entry, and the last one
                // iterated wins.
                name = name.substring(0, maxLength);
            }

            // Silently drop new keys once the maximum number of attributes is reached
            if ((attributes.size() < maxAttributes) ||
                    attributes.containsKey(name)) {
                // An existing key can still be updated when the map is full.
                final String value = attribute.getValue();

                // A null value is stored as an empty string.
                String trimmedValue;
                if (value == null) {
                    trimmedValue = "";
                } else {
                    trimmedValue = value.trim();
                    if (trimmedValue.length() > maxLength) {
                        trimmedValue = trimmedValue.substring(0, maxLength);
                    }
                }
                attributes.put(name, trimmedValue);
            }
        }
    }

}
