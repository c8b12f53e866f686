/*
 * Posts one changelog notification and removes it again. fetch registers the channel, builds the
 * notification on Dispatchers.Default, posts it under a fixed id and then logs an analytics event.
 * refresh cancels that same id, so it needs no state from fetch. Because the id is constant, each
 * fetch replaces any earlier changelog notification instead of adding another.
 */
package app.di

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.app.NotificationCompat.Action as NotificationAction
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import androidx.core.graphics.drawable.toBitmap
import app.di.AndroidVersions as AndroidVersion
import app.di.IconColors as FilteredBitmapDrawable
import dralalio.launcher.R
import dralalio.launcher.notification.OwnNotificationDismissedReceiver
import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ChangelogNotifier(
    private val context: Context,
    private val notificationProvider: NotificationManagerProvider,
    private val imageLoader: IconShapeManager,
    private val analytics: AnalyticsLogger,
) : WeatherDataSource {

    override fun refresh() {
        // Cancels by the fixed id with a null tag, which matches the untagged notify in fetch; if
        // nothing is showing, this does nothing.
        notificationProvider.wrapper.cancel(null, NOTIFICATION_ID)
    }

    override suspend fun fetch(input: ActionEvent) {
        val channelName = context.getString(R.string.pref_changelog)
        // Android allows re-creating an existing channel id, so registering the channel on every
        // fetch does not add duplicate channels.
        val channel = NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT).apply {
            setShowBadge(true)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
        notificationProvider.wrapper.createNotificationChannel(channel)

        // Drawable-to-bitmap conversion and icon badging run off the caller's thread; only the
        // built Notification leaves this block.
        val notification = withContext(Dispatchers.Default) {
            NotificationBuilder(context, CHANNEL_ID).apply {
                setSmallIcon(R.drawable.ic_niagara_outlined_niagara_river)
                setContentText(context.getText(R.string.changelog_niagara_launcher_updated_message))
                setContentTitle(context.getText(input.title))
                // A coverRes of 0 means no cover and a plain notification. Any other value must
                // resolve to a drawable, or the !! throws.
                if (input.coverRes != 0) {
                    val pic = NotificationCompat.BigPictureStyle()
                    // Clearing the large icon for the expanded view leaves only the cover picture
                    // there.
                    pic.bigLargeIcon(null as android.graphics.Bitmap?)
                    val bitmap = ContextCompat.getDrawable(context, input.coverRes)!!.toBitmap()
                    pic.bigPicture(bitmap)
                    setStyle(pic)
                }
                val d = FilteredBitmapDrawable(context.colorOf(R.color.white), context.colorOf(R.color.niagara_lake))
                val drawableWithBorder = BorderedIconDrawable(context, input.iconRes, d, 0f, 8)
                val bitmap = imageLoader.getOrCreateIconCache()
                    .badgeIcon(drawableWithBorder, null, true)
                    .bitmap
                setLargeIcon(bitmap)
                setShowWhen(true)
                val intent = Intent(context, HomeActivity::class.java).apply {
                    action = ACTION_OPEN_LATEST_CHANGELOG
                    putExtra("changelog_version", input.version)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier matching
                // PendingIntent, so the version extra comes from the latest fetch. FLAG_IMMUTABLE
                // is added only from Android S.
                val pendingIntent = PendingIntent.getActivity(
                    context, 0,
                    intent, PendingIntent.FLAG_CANCEL_CURRENT or if (AndroidVersion.isAtLeastS) PendingIntent.FLAG_IMMUTABLE else 0,
                )
                setContentIntent(pendingIntent)
                // This is a broadcast and the content intent is an activity, so the two stay
                // separate even though both use request code 0.
                val deleteIntent = PendingIntent.getBroadcast(
                    context, 0, Intent(context, OwnNotificationDismissedReceiver::class.java).apply {
                        action = CHANGELOG_NOTIFICATION_DISMISSED
                    },
                    PendingIntent.FLAG_CANCEL_CURRENT or if (AndroidVersion.isAtLeastS) PendingIntent.FLAG_IMMUTABLE else 0,
                )
                setDeleteIntent(deleteIntent)
                setAutoCancel(true)
                priority = NotificationCompat.PRIORITY_HIGH
                setCategory(NotificationCompat.CATEGORY_RECOMMENDATION)
                setShowWhen(false)
                // The button reuses the content PendingIntent, so it opens the same HomeActivity
                // action and version.
                addAction(
                    NotificationAction(
                        R.drawable.ic_launch_24px,
                        context.getText(R.string.changelog_niagara_launcher_updated_button), pendingIntent
                    )
                )
                setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                color = context.colorOf(R.color.niagara_river)
            }.build()
        }

        notificationProvider.wrapper.notify(NOTIFICATION_ID, notification)

        analytics.logEvent("changelog_notification_sent")
    }

    companion object {
        private const val NOTIFICATION_ID = 1
        private const val CHANGELOG_NOTIFICATION_DISMISSED =
            "changelog_notification_dismissed"
        private const val ACTION_OPEN_LATEST_CHANGELOG = "dralalio.launcher.open_latest_changelog"
        private const val CHANNEL_ID = "changelog"
    }
}
