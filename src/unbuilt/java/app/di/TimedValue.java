/*
 * Record of a key, a timestamp and a source, whose resolveKey turns the string key into a
 * RecordKind through RecordKind.parse.
 */
package app.di;

public final class TimedValue extends TimedRecord {
    public final String key;
    public final long timestamp;
    public final ValueSource source;

    public TimedValue(String key2, long timestamp2, ValueSource source2) {
        this.key = key2;
        this.timestamp = timestamp2;
        this.source = source2;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public ValueSource getSource() {
        return this.source;
    }

    @Override
    public RecordKind resolveKey() {
        String key2 = this.key;
        // A null key, or one that parse rejects with IllegalArgumentException, resolves to null
        // instead of throwing.
        if (key2 != null) {
            RecordKind defaultKind = RecordKind.DEFAULT;
            try {
                return RecordKind.parse(key2);
            } catch (IllegalArgumentException e) {
            }
        }
        return null;
    }
}
