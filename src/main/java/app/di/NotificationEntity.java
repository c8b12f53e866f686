/*
 * Immutable record of one notification's metadata that answers NotificationInfo queries straight
 * from its fields. The flags int packs boolean traits that the is… methods read bit by bit.
 * resolveKey is the only method that calls out: it turns the stored numeric user into a UserHandle
 * through the given UserResolver. equals, hashCode and toString each cover all sixteen fields in
 * the same order, so two entities equal by value also hash alike.
 */
package app.di;

import android.os.UserHandle;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationEntity implements NotificationInfo {

    public final String key;

    public final String packageName;

    /**
     * Kept as a raw long; it becomes a UserHandle only when resolveKey passes it to a
     * UserResolver.
     */
    public final long user;

    public final long postTime;

    public final long referenceTime;

    public final long removalTime;

    public final int timeZoneOffset;

    public final String channelId;

    public final String parentChannelId;

    public final String channelName;

    public final int importance;

    /**
     * May be null; equals compares it null-safely and hashCode counts null as 0.
     */
    public final Integer userSentiment;

    public final int removeReason;

    public final String category;

    public final String shortcutId;

    public final int flags;

    public NotificationEntity(String key,
                              String packageName,
                              long user,
                              long postTime,
                              long referenceTime,
                              long removalTime,
                              int timeZoneOffset,
                              String channelId,
                              String parentChannelId,
                              String channelName,
                              int importance,
                              Integer userSentiment,
                              int removeReason,
                              String category,
                              String shortcutId,
                              int flags) {
        this.key = key;
        this.packageName = packageName;
        this.user = user;
        this.postTime = postTime;
        this.referenceTime = referenceTime;
        this.removalTime = removalTime;
        this.timeZoneOffset = timeZoneOffset;
        this.channelId = channelId;
        this.parentChannelId = parentChannelId;
        this.channelName = channelName;
        this.importance = importance;
        this.userSentiment = userSentiment;
        this.removeReason = removeReason;
        this.category = category;
        this.shortcutId = shortcutId;
        this.flags = flags;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public boolean getHasParentChannel() {
        // Depends only on whether parentChannelId is non-null, not on its contents.
        return parentChannelId != null;
    }

    @Override
    public ShortcutTarget resolveKey(UserResolver userResolver) {
        // Resolution happens on every call and nothing is cached, so each call builds a fresh
        // ShortcutTarget from packageName and the resolved handle.
        UserHandle resolvedUser = userResolver.resolveUser(user);
        return new ShortcutTarget(packageName, resolvedUser);
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    @Override
    public String getChannelName() {
        return channelName;
    }

    @Override
    public int getImportance() {
        return importance;
    }

    @Override
    public Integer getUserSentiment() {
        return userSentiment;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public boolean isDismissible() {
        // Each of these tests reads a single bit of flags; for example flags 33 sets bits 1 and
        // 32, so both isDismissible and isMessaging are true.
        return (flags & 1) == 1;
    }

    @Override
    public boolean isMessaging() {
        // Bit 32; for example flags 48 has it set, while flags 16 does not.
        return (flags & 32) == 32;
    }

    @Override
    public boolean isGroupSummary() {
        // Bit 128; flags 384 (256 + 128) makes this and isBasicLayout true but isMessaging false.
        return (flags & 128) == 128;
    }

    @Override
    public boolean isBasicLayout() {
        return (flags & 256) == 256;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof test also rejects null, and because the class is final no subclass can
        // make equals asymmetric.
        if (!(other instanceof NotificationEntity)) return false;
        NotificationEntity that = (NotificationEntity) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so null
        // reference fields compare without throwing.
        if (!Intrinsics.areEqual(key, that.key)) return false;
        if (!Intrinsics.areEqual(packageName, that.packageName)) return false;
        if (user != that.user) return false;
        if (postTime != that.postTime) return false;
        if (referenceTime != that.referenceTime) return false;
        if (removalTime != that.removalTime) return false;
        if (timeZoneOffset != that.timeZoneOffset) return false;
        if (!Intrinsics.areEqual(channelId, that.channelId)) return false;
        if (!Intrinsics.areEqual(parentChannelId, that.parentChannelId)) return false;
        if (!Intrinsics.areEqual(channelName, that.channelName)) return false;
        if (importance != that.importance) return false;
        if (!Intrinsics.areEqual(userSentiment, that.userSentiment)) return false;
        if (removeReason != that.removeReason) return false;
        if (!Intrinsics.areEqual(category, that.category)) return false;
        if (!Intrinsics.areEqual(shortcutId, that.shortcutId)) return false;
        return flags == that.flags;
    }

    @Override
    public int hashCode() {
        // key is hashed without a null check, so hashCode needs a non-null key, while every other
        // reference field below falls back to 0 when null.
        int r = key.hashCode() * 31;
        r = (r + (packageName == null ? 0 : packageName.hashCode())) * 31;
        // Long.hashCode folds the upper and lower 32 bits together, so longs that differ only in
        // high bits still change the hash.
        int r2 = r + Long.hashCode(user);
        r = r2 * 31;
        r2 = r + Long.hashCode(postTime);
        r = r2 * 31;
        r2 = r + Long.hashCode(referenceTime);
        r = r2 * 31;
        r2 = r + Long.hashCode(removalTime);
        // Int fields such as timeZoneOffset, importance and removeReason enter the hash as their
        // own values, with no conversion.
        r = (r2 * 31) + timeZoneOffset;
        r2 = r * 31;
        r = r2 + (channelId == null ? 0 : channelId.hashCode());
        r2 = r * 31;
        r = r2 + (parentChannelId == null ? 0 : parentChannelId.hashCode());
        r2 = r * 31;
        r = r2 + (channelName == null ? 0 : channelName.hashCode());
        r2 = (r * 31) + importance;
        r = r2 * 31;
        r2 = r + (userSentiment == null ? 0 : userSentiment.hashCode());
        r2 = (r2 * 31) + removeReason;
        r = r2 * 31;
        r2 = r + (category == null ? 0 : category.hashCode());
        r = r2 * 31;
        r2 = r + (shortcutId == null ? 0 : shortcutId.hashCode());
        // Each step multiplies the running value by 31 before adding the next field, in
        // declaration order; int overflow simply wraps, which is harmless for hashing.
        return (r2 * 31) + flags;
    }

    @Override
    public String toString() {
        // The text ends with ", flags=" followed by the flags and ')'.
        return new StringBuilder("NotificationEntity(key=")
                        .append(key)
                        .append(", packageName=")
                        .append(packageName)
                        .append(", user=")
                        .append(user)
                        .append(", postTime=")
                        .append(postTime)
                        .append(", referenceTime=")
                        .append(referenceTime)
                        .append(", removalTime=")
                        .append(removalTime)
                        .append(", timeZoneOffset=")
                        .append(timeZoneOffset)
                        .append(", channelId=")
                        .append(channelId)
                        .append(", parentChannelId=")
                        .append(parentChannelId)
                        .append(", channelName=")
                        .append(channelName)
                        .append(", importance=")
                        .append(importance)
                        .append(", userSentiment=")
                        .append(userSentiment)
                        .append(", removeReason=")
                        .append(removeReason)
                        .append(", category=")
                        .append(category)
                        .append(", shortcutId=")
                        .append(shortcutId)
                        .append(", flags=")
                        .append(flags)
                        .append(')')
                        .toString();
    }
}
