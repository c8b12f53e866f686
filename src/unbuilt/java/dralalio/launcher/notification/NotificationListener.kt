package dralalio.launcher.notification

import android.app.Notification
import android.database.SQLException
import android.service.notification.NotificationListenerService
import app.di.AndroidVersions
import app.di.AppCoroutineScope
import app.di.CalendarObserver
import app.di.ExceptionLogger
import app.di.NotificationEntity
import app.di.NotificationItem
import app.di.UserResolver
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

internal class NotificationListener : NotificationListenerService() {

    private val database: Database by inject()
    private val userResolver: UserResolver by inject()
    private val calendarObserver: CalendarObserver by inject()
    private val appScope: AppCoroutineScope by inject()

    private inline fun createEntity(
        i: NotificationItem,
        userResolver: UserResolver,
        calendar: CalendarObserver,
    ): NotificationEntity? {
        val dismissReason = i.dismissReason
        // Callers must set dismissReason before saving; a null value throws
        // IllegalArgumentException inside the coroutine rather than storing a row without a
        // reason.
        require(dismissReason != null)
        // -1 means the notification's user could not be resolved
        val userId = userResolver.getUserSerial(i.packageKey.user).takeIf { it != -1L } ?: return null
        // Packs booleans into one bit field, e.g. a dismissible group summary gives 0x1 or 0x2 or
        // 0x80 = 0x83.
        var flags = 0
        if (i.dismissible) flags = flags or 0x1
        if (i.group != null) flags = flags or 0x2
        // FLAG_BUBBLE only exists from Q on, so older versions never set bit 0x4.
        if (AndroidVersions.isAtLeastQ && (i.notification.flags and Notification.FLAG_BUBBLE) != 0) {
            flags = flags or 0x4
        }
        if (i.handler.hasUserSetImportance) flags = flags or 0x8
        if (i.messaging) flags = flags or 0x20
        if (i.isGroupConversation) flags = flags or 0x10
        if (i.handler.isSuspended) flags = flags or 0x40
        if (i.groupSummary) flags = flags or 0x80
        // Bit 0x100 records only layoutType 0; every other layout leaves it clear.
        if (i.layoutType == 0) flags = flags or 0x100
        return NotificationEntity(
            packageName = i.packageKey.packageName,
            key = i.key,
            userId = userId,
            postTime = i.postTime,
            when_ = i.notification.`when`,
            dismissTime = i.dismissTime,
            date = calendar.currentDate(),
            channelId = i.handler.channelId,
            parentChannelId = i.handler.parentChannelId,
            channelName = i.handler.channelName?.toString(),
            importance = i.handler.importance,
            smartReplies = i.handler.smartReplies,
            dismissReason = dismissReason,
            packageUserKey = i.userKey,
            shortcutId = if (AndroidVersions.isAtLeastOreo) i.notification.shortcutId else null,
            flags = flags,
        )
    }

    fun saveNotification(item: NotificationItem) {
        appScope.launch {
            // Entity building and the insert run on the IO dispatcher so the listener callback
            // thread never waits on the database.
            withContext(Dispatchers.IO) {
                val entity = createEntity(item, userResolver, calendarObserver) ?: return@withContext
                try {
                    database.notificationDao().insert(entity)
                } catch (e: SQLException) {
                    ExceptionLogger.log(e, null)
                }
            }
        }
    }
}
