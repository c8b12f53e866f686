/*
 * Immutable value object for five event-store limits, with value-based equality, hashing and text
 * form. The getters return the constructor arguments unchanged.
 */
package app.di;

public final class EventStoreConfig extends EventStoreConfigBase {
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int loadBatchSize;
    public final int maxBlobByteSizePerRow;
    public final long maxStorageSizeInBytes;

    public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAge, int maxBlobByteSizePerRow, EventStoreConfigBuilder builder) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override
    public int getLoadBatchSize() {
        return this.loadBatchSize;
    }

    @Override
    public int getCriticalSectionEnterTimeoutMs() {
        return this.criticalSectionEnterTimeoutMs;
    }

    @Override
    public long getEventCleanUpAge() {
        return this.eventCleanUpAge;
    }

    @Override
    public long getMaxStorageSizeInBytes() {
        return this.maxStorageSizeInBytes;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Accepts any EventStoreConfigBase and compares all five values through its getters, so
        // another implementation holding the same values counts as equal.
        if (other instanceof EventStoreConfigBase) {
            EventStoreConfigBase config = (EventStoreConfigBase) other;
            if (this.maxStorageSizeInBytes == config.getMaxStorageSizeInBytes() && this.loadBatchSize == config.getLoadBatchSize() && this.criticalSectionEnterTimeoutMs == config.getCriticalSectionEnterTimeoutMs() && this.eventCleanUpAge == config.getEventCleanUpAge() && this.maxBlobByteSizePerRow == config.getMaxBlobByteSizePerRow()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Folds in each field by xor and then multiplies by 1000003; the last field is xored with no
     * multiply after it. Because both equals and hashCode use all five fields, equal configs hash
     * equally.
     */
    public int hashCode() {
        // Longs are reduced to an int by xoring their high 32 bits into the low ones, so
        // 5_000_000_000L (0x12A05F200) becomes 0x2A05F201.
        long storageSize = this.maxStorageSizeInBytes;
        int hash = (((((((((int) (storageSize ^ (storageSize >>> 32))) ^ 1000003) * 1000003) ^ this.loadBatchSize) * 1000003) ^ this.criticalSectionEnterTimeoutMs) * 1000003));
        long cleanUpAge = this.eventCleanUpAge;
        return this.maxBlobByteSizePerRow ^ ((hash ^ ((int) ((cleanUpAge >>> 32) ^ cleanUpAge))) * 1000003);
    }

    @Override
    public int getMaxBlobByteSizePerRow() {
        return this.maxBlobByteSizePerRow;
    }

    /**
     * Lists the five fields in constructor order inside braces after the class name.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=");
        sb.append(this.maxStorageSizeInBytes);
        sb.append(", loadBatchSize=");
        sb.append(this.loadBatchSize);
        sb.append(", criticalSectionEnterTimeoutMs=");
        sb.append(this.criticalSectionEnterTimeoutMs);
        sb.append(", eventCleanUpAge=");
        sb.append(this.eventCleanUpAge);
        sb.append(", maxBlobByteSizePerRow=");
        sb.append(this.maxBlobByteSizePerRow);
        sb.append("}");
        return sb.toString();
    }
}
