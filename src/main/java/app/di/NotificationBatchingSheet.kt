package app.di

import dralalio.launcher.R
import dralalio.launcher.notification.NotificationListener

/**
 * The features screen's "Notification batching" sheet (written around the first-commit rows'
 * callbacks): what batching does, the switch that keeps conversations out of the batch
 * (BatchConversationSetter; BatchSummaryManager reads it, on by default) and the enable or disable
 * buttons (NotificationBatchingToggle: enabling opens the pick list of the apps to batch).
 */
class NotificationBatchingSheet(private val navigator: ScreenNavigator, private val listener: NotificationListener) :
    (ListBuilder<Any?>.Builder) -> Unit {
    override fun invoke(builder: ListBuilder<Any?>.Builder) {
        val prefs = navigator.prefs
        builder.setTitleRes(R.string.pref_notification_batching)
        builder.addMessage(R.string.pref_notification_batching_summary)
        ListBuilder.Builder.`addSwitch$default`(builder, "dralalio.launcher.key.EXCLUDE_CONVERSATIONS_FROM_BATCH",
            R.string.pref_exclude_conversations_from_batch, null, 0, null, null, BatchConversationSetter(navigator),
            prefs.getBoolean("dralalio.launcher.key.EXCLUDE_CONVERSATIONS_FROM_BATCH", true), 60, null)
        @Suppress("UNCHECKED_CAST")
        builder.addEnableToggle(prefs.getBoolean("dralalio.launcher.key.NOTIFICATION_BATCHING_ENABLED", false), null,
            NotificationBatchingToggle(navigator, listener) as (Boolean) -> Unit)
    }
}
