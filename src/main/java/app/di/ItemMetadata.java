/*
 * Carries a key, a label and a timestamp with optional persistence and expiry settings. Every
 * field is final except consumed, which starts false and is the only value that can change.
 */
package app.di;

public final class ItemMetadata {

    public final String key;
    public final String label;
    public final long timestamp;
    public boolean consumed;

    public final boolean persistent;
    public final long expiresAt;

    public ItemMetadata(String key, String label, long timestamp) {
        // Defaults persistent to false and expiresAt to 0L.
        this(key, label, timestamp, /*persistent*/ false, /*expiresAt*/ 0L);
    }

    public ItemMetadata(String key, String label, long timestamp, boolean persistent, long expiresAt) {
        this.key = key;
        this.label = label;
        this.timestamp = timestamp;
        this.consumed = false;
        this.persistent = persistent;
        this.expiresAt = expiresAt;
    }
}
