package app.di

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import dralalio.launcher.R
import dralalio.launcher.core.LauncherApplication

/**
 * The prompt asking the user to rate the launcher. Settings registers its callback with a remote
 * probability; the prompt then comes up once, the next time the home screen is shown.
 */
class RatePrompt(
    val prefs: SharedPreferences,
    val config: RemoteConfig,
    val launcherApp: LauncherApplication,
) {
    fun wasShown(): Boolean = prefs.getBoolean(KEY_SHOWN, false)

    inner class PromptCallback(val navigator: DialogHelper) : ActivityCallbacks {
        override fun onComplete() {
            // Removed first, so the prompt is offered once even if showing it fails.
            launcherApp.homeActivityLifecycleCallbacks.listeners.remove(this)
            if (wasShown()) return
            prefs.edit().putBoolean(KEY_SHOWN, true).apply()
            navigator.showRatePrompt()
        }

        override fun equals(other: Any?): Boolean = other is PromptCallback

        override fun hashCode(): Int = PromptCallback::class.hashCode()
    }

    companion object {
        const val KEY_SHOWN = "dralalio.launcher.key.RATE_PROMPT_SHOWN"
    }
}

/**
 * Asks the user to rate the launcher: the rate button opens its store page (R.string.play_store_link),
 * the other button closes the dialog.
 */
fun DialogHelper.showRatePrompt() {
    show {
        setTitleRes(R.string.rate_prompt_title)
        setMessageRes(R.string.rate_prompt_message)
        addButton(R.string.rate_prompt_button_rate) { view ->
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(view.context.getString(R.string.play_store_link)))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                view.context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                ErrorLogger.logException(e)
            }
            dismiss()
        }
        setPositiveButton()
    }
}
