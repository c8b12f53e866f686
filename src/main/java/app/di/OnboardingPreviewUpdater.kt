/*
 * Fills an onboarding preview from the message notification entry, when there is one. It sets the
 * icon and label, pauses, fades out bg, then animates to a label-with-time line and shows the
 * description and subtitle.
 */
package app.di

import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import dralalio.launcher.R
import kotlinx.coroutines.delay

class OnboardingPreviewUpdater(
	private val house: NotificationAccessManager,
	private val icon: ImageView,
	private val name: TextView,
	private val bg: ViewGroup,
	private val snap: SimpleDialog,
	private val description: AppCompatTextView,
	private val subtitle: View
) {
	suspend fun update() {
		val child = house.messageNotificationEntry(house.messageRepository)
		when {
			// A null entry leaves every view as it was.
			child != null -> {
				val valueTemplate = child.loadIcon(icon.context)
				icon.setImageDrawable(valueTemplate)
				name.text = child.label
				// The 400 ms pause and the awaited 300 ms fade both finish before the transition
				// starts.
				delay(400)
				val v = AnimInterpolators.fadeOut(bg, 300L)
				v.awaitEnd()
				// Begun before the changes below so that the text and visibility updates animate
				// inside snap's content view.
				TransitionManager.beginDelayedTransition(snap.contentView)
				// The time text is built from the current time, so it shows when this line runs.
				name.text = snap.context.plurals(R.string.concatenation_dot, formatArg1 = child.label, formatArg2 = RelativeTimeFormatter(
					snap.context,
					System.currentTimeMillis()
				).format())
				description.visibility = View.VISIBLE
				subtitle.visibility = View.VISIBLE
				description.text = snap.context.plurals(R.string.concatenation_dot, R.string.notification_onboarding_button_preview_sender, R.string.notification_onboarding_button_preview_message)
			}
		}
	}
}
