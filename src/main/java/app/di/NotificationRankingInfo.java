package app.di;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.pm.ShortcutInfo;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.List;
import java.util.Objects;

/**
 * This is a version-aware snapshot of a notification's ranking and channel. On platform versions
 * lacking a feature, the fields fall back to fixed defaults so that older devices compare
 * consistently.
 */
public final class NotificationRankingInfo {
    public static final Companion Companion = new Companion(null);
    public final boolean canShowBadge;
    public final ShortcutInfo conversationShortcut;
    public final boolean hasUserSetImportance;
    public final int importance;
    public final boolean isSuspended;
    public final boolean matchesInterruptionFilter;
    public final List<Notification.Action> smartActions;
    public final List<CharSequence> smartReplies;
    public final int userSentiment;
    public final String channelId;
    public final CharSequence channelName;
    public final String parentChannelId;

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }

    public NotificationRankingInfo(StatusBarNotification statusBarNotification, NotificationListenerService.Ranking ranking) {
        boolean supportsConversations = true;
        List smartReplies;
        List smartActions;
        boolean isSuspended;
        int userSentiment;
        boolean hasUserSetImportance;
        CharSequence channelName;
        String parentChannelId;
        String id;
        boolean canShowBadge;
        NotificationChannel channel;
        NotificationChannel channel2;
        NotificationChannel channel3;
        NotificationChannel channel4;
        AndroidVersions androidVersions = AndroidVersions.instance;
        // Badges default to allowed before Oreo, where the ranking has no such query.
        if (AndroidVersions.isAtLeastOreo) {
            canShowBadge = ranking.canShowBadge();
        } else {
            canShowBadge = true;
        }
        if (AndroidVersions.isAtLeastPie) {
            isSuspended = ranking.isSuspended();
        } else {
            isSuspended = false;
        }
        boolean matchesInterruptionFilter = ranking.matchesInterruptionFilter();
        // The channel is fetched separately for each field, and each field stays null if no
        // channel exists or the platform lacks the API.
        if (AndroidVersions.isAtLeastOreo && (channel4 = ranking.getChannel()) != null) {
            id = channel4.getId();
        } else {
            id = null;
        }
        // Parent channels exist only from R onward.
        if (AndroidVersions.isAtLeastR && (channel3 = ranking.getChannel()) != null) {
            parentChannelId = channel3.getParentChannelId();
        } else {
            parentChannelId = null;
        }
        if (AndroidVersions.isAtLeastOreo && (channel2 = ranking.getChannel()) != null) {
            channelName = channel2.getName();
        } else {
            channelName = null;
        }
        if (AndroidVersions.isAtLeastQ && (channel = ranking.getChannel()) != null) {
            hasUserSetImportance = channel.hasUserSetImportance();
        } else {
            hasUserSetImportance = false;
        }
        if (AndroidVersions.isAtLeastPie) {
            userSentiment = ranking.getUserSentiment();
        } else {
            userSentiment = 0;
        }
        // Null smart replies and smart actions are replaced by the empty list, so the size
        // comparisons in equals and hashCode never see null.
        if (AndroidVersions.isAtLeastQ) {
            smartReplies = ranking.getSmartReplies();
            if (smartReplies == null) {
                smartReplies = CollectionsKt.emptyList();
            }
        } else {
            smartReplies = CollectionsKt.emptyList();
        }
        if (AndroidVersions.isAtLeastQ) {
            smartActions = ranking.getSmartActions();
            if (smartActions == null) {
                smartActions = CollectionsKt.emptyList();
            }
        } else {
            smartActions = CollectionsKt.emptyList();
        }
        // Maps channel importance (or legacy priority) to a level from 1 to 4
        int importanceLevel = 1;
        // Oreo importance values 0 and 1 map to level 1, 2 to 2, 3 to 3, and 4 or 5 to 4. Any
        // other value stays at 1.
        if (AndroidVersions.isAtLeastOreo) {
            Companion companion = Companion;
            int importance = ranking.getImportance();
            Objects.requireNonNull(companion);
            if (importance != 0 && importance != 1) {
                if (importance == 2) {
                    importanceLevel = 2;
                } else if (importance == 3) {
                    importanceLevel = 3;
                } else if (importance == 4 || importance == 5) {
                    importanceLevel = 4;
                }
            }
        } else {
            // Before Oreo, the legacy priority is used instead: -1 maps to 2, 0 to 3, 1 or 2 to 4,
            // and -2 or anything else to 1.
            Companion companion2 = Companion;
            int priority = statusBarNotification.getNotification().priority;
            Objects.requireNonNull(companion2);
            if (priority == -1) {
                importanceLevel = 2;
            } else if (priority == 0) {
                importanceLevel = 3;
            } else if (priority == 1 || priority == 2) {
                importanceLevel = 4;
            }
        }
        this.canShowBadge = canShowBadge;
        this.isSuspended = isSuspended;
        this.matchesInterruptionFilter = matchesInterruptionFilter;
        this.channelId = id;
        this.parentChannelId = parentChannelId;
        this.channelName = channelName;
        this.hasUserSetImportance = hasUserSetImportance;
        this.userSentiment = userSentiment;
        this.smartReplies = smartReplies;
        this.smartActions = smartActions;
        this.importance = importanceLevel;
        // Conversation shortcuts are read only on S and later. Below that the field is null.
        if (!AndroidVersions.isAtLeastS) {
            supportsConversations = false;
        }
        this.conversationShortcut = supportsConversations ? ranking.getConversationShortcutInfo() : null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationRankingInfo)) {
            return false;
        }
        NotificationRankingInfo notificationRankingInfo = (NotificationRankingInfo) obj;
        // Smart replies and smart actions are compared by count only, not by content, so two lists
        // of equal length count as equal.
        if (this.smartActions.size() != notificationRankingInfo.smartActions.size() || this.smartReplies.size() != notificationRankingInfo.smartReplies.size() || this.canShowBadge != notificationRankingInfo.canShowBadge || this.isSuspended != notificationRankingInfo.isSuspended || this.matchesInterruptionFilter != notificationRankingInfo.matchesInterruptionFilter || !Intrinsics.areEqual(this.channelId, notificationRankingInfo.channelId) || !Intrinsics.areEqual(this.parentChannelId, notificationRankingInfo.parentChannelId) || !Intrinsics.areEqual(this.channelName, notificationRankingInfo.channelName) || this.hasUserSetImportance != notificationRankingInfo.hasUserSetImportance || this.userSentiment != notificationRankingInfo.userSentiment || this.importance != notificationRankingInfo.importance) {
            return false;
        }
        AndroidVersions androidVersions = AndroidVersions.instance;
        // Below S the shortcut is always null, so the comparison can stop here.
        if (!AndroidVersions.isAtLeastS) {
            return true;
        }
        ShortcutInfo shortcutInfo = this.conversationShortcut;
        // Shortcuts are compared by id only. Two null shortcuts are equal.
        String shortcutId = shortcutInfo != null ? shortcutInfo.getId() : null;
        ShortcutInfo shortcutInfo2 = notificationRankingInfo.conversationShortcut;
        String otherShortcutId = shortcutInfo2 != null ? shortcutInfo2.getId() : null;
        return Intrinsics.areEqual(shortcutId, otherShortcutId);
    }

    @Override
    public int hashCode() {
        // Booleans hash as 1231 for true and 1237 for false, matching Boolean.hashCode. This hash
        // must use the same fields as equals.
        int result = (((this.canShowBadge ? 1231 : 1237) * 31 + (this.isSuspended ? 1231 : 1237)) * 31
                + (this.matchesInterruptionFilter ? 1231 : 1237)) * 31;
        String str = this.channelId;
        result = (result + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.parentChannelId;
        result = (result + (str2 != null ? str2.hashCode() : 0)) * 31;
        CharSequence charSequence = this.channelName;
        result = (((result + (charSequence != null ? charSequence.hashCode() : 0)) * 31
                + (!this.hasUserSetImportance ? 1237 : 1231)) * 31 + this.userSentiment) * 31;
        // Lists contribute only their size, which keeps the hash consistent with equals.
        result = (this.smartReplies.size() + result) * 31;
        result = (this.smartActions.size() + result) * 31 + this.importance;
        AndroidVersions androidVersions = AndroidVersions.instance;
        // A shortcut hashes by its id, and is counted only on S and later, just as equals compares
        // it.
        if (AndroidVersions.isAtLeastS) {
            ShortcutInfo shortcutInfo = this.conversationShortcut;
            if (shortcutInfo != null) {
                result = result * 31 + shortcutInfo.getId().hashCode();
            }
        }
        return result;
    }

    /**
     * This constructor stores the values as given. Importance is expected to be in the 1 to 4
     * range produced above, and the lists must be non-null for equals and hashCode.
     */
    public NotificationRankingInfo(boolean canShowBadge, boolean isSuspended, boolean matchesInterruptionFilter, String channelId, String parentChannelId, CharSequence channelName, boolean hasUserSetImportance, int userSentiment, List<? extends CharSequence> smartReplies, List<? extends Notification.Action> smartActions, int importance, ShortcutInfo conversationShortcut) {
        this.canShowBadge = canShowBadge;
        this.isSuspended = isSuspended;
        this.matchesInterruptionFilter = matchesInterruptionFilter;
        this.channelId = channelId;
        this.parentChannelId = parentChannelId;
        this.channelName = channelName;
        this.hasUserSetImportance = hasUserSetImportance;
        this.userSentiment = userSentiment;
        this.smartReplies = (List<CharSequence>) smartReplies;
        this.smartActions = (List<Notification.Action>) smartActions;
        this.importance = importance;
        this.conversationShortcut = conversationShortcut;
    }
}
