package app.di

import dralalio.launcher.notification.NotificationListener
import dralalio.launcher.savesystem.Database

/*
 * NotificationHistory's names for what the notification classes hold under other names.
 * A notification's group key is its package and channel, its line shows the channel name, the
 * category in brackets, a conversation mark and the user's sentiment; a group summary is the
 * representative of a group only when nothing else is in it.
 */

/** The live listener, null when it is not connected. */
val NotificationListener.Companion.instance: NotificationListener? get() = getInstance()

/** Every notification the listener holds in memory. */
fun EventBatcher.getAll(): List<NotificationItem> = collectPending()

/** The stored notification log. */
val NotificationAccessManager.repository: Database get() = database

/** The notification log's DAO. */
val Database.dataLazy: Lazy<ActivityDao> get() = lazyOf(saveLog)

/** Stored notifications posted at or after [since], newest first. */
fun ActivityDao.getNotificationsSince(since: Long): List<NotificationEntity> = getSince(since)

/** Where the history dialog is shown. */
val NotificationAccessManager.dialogHelper: DialogHelper get() = appScope

val NotificationInfo.title: String? get() = channelId

val NotificationInfo.label: String? get() = channelName?.toString()

val NotificationInfo.subtitle: String? get() = category

val NotificationInfo.supportsEditing: Boolean get() = isGroupSummary

val NotificationInfo.isShared: Boolean get() = isMessaging

/** 1 positive, -1 negative, 0 neutral or unknown (NotificationListenerService.Ranking's sentiment). */
val NotificationInfo.reaction: Int get() = userSentiment ?: 0

fun NotificationInfo.toShortcutTarget(userResolver: UserResolver): ShortcutTarget = resolveKey(userResolver)

/** Stored rows carry no media-style flag, so only live notifications are checked for batching. */
fun BatchSummaryManager.shouldBatch(info: NotificationInfo): Boolean =
    info is NotificationItem && shouldBatch(info)
