/*
 * Immutable event record that checks its fields on construction. id and name must be non-empty,
 * and eventTime, uptime, retryDelay and maxAge must be non-negative. retryLimit and the nullable
 * fields are not checked. The with methods return copies with some fields replaced, and each copy
 * goes through the same constructor checks.
 */
package app.di;

public final class EventRecord {
    public final String id;
    public final String name;
    public final long eventTime;
    public final long uptime;
    public final long retryDelay;
    public final long retryLimit;
    public final long maxAge;
    public final Long optionalLong1;
    public final Long optionalLong2;
    public final Long optionalLong3;
    public final Boolean flag;

    public EventRecord(String id, String name, long eventTime, long uptime, long retryDelay, long retryLimit,
            long maxAge, Long optionalLong1, Long optionalLong2, Long optionalLong3, Boolean flag) {
        // All checks run before any field is assigned.
        CommonUtilsKt.checkNotEmptyString(id);
        CommonUtilsKt.checkNotEmptyString(name);
        CommonUtilsKt.checkArgument(eventTime >= 0L);
        CommonUtilsKt.checkArgument(uptime >= 0L);
        CommonUtilsKt.checkArgument(retryDelay >= 0L);
        CommonUtilsKt.checkArgument(maxAge >= 0L);
        this.id = id;
        this.name = name;
        this.eventTime = eventTime;
        this.uptime = uptime;
        this.retryDelay = retryDelay;
        // retryLimit is the only long field with no check, so a negative value is kept as is.
        this.retryLimit = retryLimit;
        this.maxAge = maxAge;
        this.optionalLong1 = optionalLong1;
        this.optionalLong2 = optionalLong2;
        this.optionalLong3 = optionalLong3;
        this.flag = flag;
    }

    /**
     * Returns a copy in which only retryLimit changes.
     */
    public final EventRecord withRetryLimit(long newRetryLimit) {
        return new EventRecord(this.id, this.name, this.eventTime, this.uptime, this.retryDelay, newRetryLimit,
                this.maxAge, this.optionalLong1, this.optionalLong2, this.optionalLong3, this.flag);
    }

    public final EventRecord withRetryInfo(Long newOptionalLong2, Long newOptionalLong3, Boolean newFlag) {
        // A false flag is stored as null
        Boolean storedFlag = newFlag != null && !newFlag.booleanValue() ? null : newFlag;
        return new EventRecord(this.id, this.name, this.eventTime, this.uptime, this.retryDelay, this.retryLimit,
                this.maxAge, this.optionalLong1, newOptionalLong2, newOptionalLong3, storedFlag);
    }

    /**
     * newOptionalLong1 is a primitive that gets boxed, so the copy's optionalLong1 is never null.
     * A negative newMaxAge fails the constructor check.
     */
    public final EventRecord withMaxAge(long newMaxAge, long newOptionalLong1) {
        return new EventRecord(this.id, this.name, this.eventTime, this.uptime, this.retryDelay, this.retryLimit,
                newMaxAge, newOptionalLong1, this.optionalLong2, this.optionalLong3, this.flag);
    }
}
