/*
 * Immutable record of timing, size, name, payload and source values, created only through the
 * nested builder that AutoValue implements.
 */
package app.di;

import com.google.auto.value.AutoValue;

/**
 * AutoValue generates the implementation; getCount and other unannotated reference properties must
 * be non-null.
 */
@AutoValue
public abstract class CachedRecord {

    public abstract long getTimestamp();

    public abstract long getDuration();

    public abstract Integer getCount();

    public abstract long getSize();

    public abstract String getName();

    /**
     * Generated equals and hashCode compare this array by its contents.
     */
    public abstract byte[] getPayload();

    public abstract RecordSource getSource();

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setTimestamp(long timestamp);

        public abstract Builder setDuration(long duration);

        public abstract Builder setCount(Integer count);

        public abstract Builder setSize(long size);

        public abstract Builder setName(String name);

        public abstract Builder setPayload(byte[] payload);

        public abstract Builder setSource(RecordSource source);

        /**
         * Throws IllegalStateException if any of the seven properties was never set, primitives
         * included.
         */
        public abstract CachedRecord build();
    }
}
