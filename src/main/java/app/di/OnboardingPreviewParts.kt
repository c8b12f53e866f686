package app.di

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import dralalio.launcher.R
import kotlinx.coroutines.launch

/*
 * The names the first-commit OnboardingPreviewUpdater (the notification onboarding's preview) uses,
 * on the members that do the work, and the dialog content that plays it.
 */

/** The user's messaging app, the preview's sender (the first-commit findMessagingEntry). */
suspend fun NotificationAccessManager.messageNotificationEntry(repository: CacheKeyMapper): LauncherItem? =
    NotificationAccessManager.findMessagingEntry(this, repository)

val LauncherItem.label: String get() = title

fun AnimInterpolators.fadeOut(view: View, duration: Long): ViewPropertyAnimator = ActivityOptionsHelper.fadeOut(view, duration)

/** Suspends until the animation has ended (the first-commit AnimationAwaiter, as [await]). */
suspend fun ViewPropertyAnimator.awaitEnd() = await()

/** [resId] formatted with two texts: given, or the strings [formatArg1Res] and [formatArg2Res] (TextFormatter's formatString). */
fun Context.plurals(
    resId: Int,
    formatArg1Res: Int = 0,
    formatArg2Res: Int = 0,
    formatArg1: CharSequence? = null,
    formatArg2: CharSequence? = null,
): String = formatString(resId, formatArg1Res, formatArg2Res, formatArg1, formatArg2)

/** The time [referenceTime] relative to now, without day names or clock time. */
fun RelativeTimeFormatter(context: Context, referenceTime: Long) = RelativeTimeFormatter(context, referenceTime, false, false)

fun RelativeTimeFormatter.format(): CharSequence = relativeText

/**
 * The content of the notification onboarding (NotificationCheckDialogBuilder): a message from the
 * user's messaging app as home shows it, played by OnboardingPreviewUpdater once the dialog shows.
 */
class NotificationPreview(private val manager: NotificationAccessManager) : (SimpleDialog, View) -> Unit {
    override fun invoke(dialog: SimpleDialog, view: View) {
        val updater = OnboardingPreviewUpdater(manager,
            view.findViewById<ImageView>(R.id.icon_image_view),
            view.findViewById<TextView>(R.id.content_text_view),
            view.findViewById<ViewGroup>(R.id.preview_background),
            dialog,
            view.findViewById<AppCompatTextView>(R.id.preview_description),
            view.findViewById(R.id.preview_dot))
        dialog.scope.launch { updater.update() }
    }
}
