/*
 * Guides the user to grant notification listener access to NotificationListener, and picks a
 * preferred messaging app from the cached shortcuts. ensureNotificationAccess is the main path.
 * Before Android 11 it first waits for the showOnboarding dialog. If the listener is already
 * enabled it explains that notifications are broken; otherwise it opens the system listener
 * settings. All dialogs go through appScope. findMessagingEntry and startNotificationCheck are
 * static helpers that take the manager as an argument.
 */
package app.di

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.Toast
import dralalio.launcher.R
import dralalio.launcher.notification.NotificationListener
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.Dispatchers
import app.di.DialogHelper as DialogHost
import app.di.ErrorLogger as ColorUtils
import kotlinx.coroutines.CoroutineScope as PreferenceStore
import kotlinx.coroutines.withContext

class NotificationAccessManager(
    val prefs: NotificationDotsController,
    val appScope: DialogHost,
    val router: AnalyticsLogger,
    val database: Database,
    val dependencies: UserResolver,
    private val preferences: PreferenceStore,
    val context: Context,
    val onboarding: OnboardingManager,
    val messageRepository: CacheKeyMapper
) {

    /**
     * Returns false when onboarding is declined or the listener is already enabled. Returns true
     * once the settings launch has been attempted, even if that launch failed and a toast or error
     * report was shown instead.
     */
    suspend fun ensureNotificationAccess(): Boolean {
        // Before Android 11 the user has to confirm an onboarding dialog first
        if (!AndroidVersions.isAtLeastR) {
            if (!showOnboarding()) {
                return false;
            }
        }

        if (prefs.isNotificationListenerEnabled()) {
            // The listener is already enabled, so explain that notifications are broken instead
            AutoStartHelper.showAutoStartDialog(
                context,
                appScope,
                R.string.dialog_notifications_broken_title,
                R.string.dialog_notifications_broken_text_explanation,
                DialogCallback(false, this)
            )
            return false
        }

        val flatComponentName = ComponentName(context, NotificationListener::class.java)
            .flattenToString()

        // On Android 11 and later, the detail screen is opened for this single listener through
        // the component-name extra. Older versions open the general listener list and pass the
        // component through withFragmentArgs instead.
        val action = if (AndroidVersions.isAtLeastR) {
            "android.settings.NOTIFICATION_LISTENER_DETAIL_SETTINGS"
        } else {
            "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"
        }
        val intent = Intent(action)
        ColorUtils.applyTaskFlags(intent, false, 1)
        if (AndroidVersions.isAtLeastR) {
            intent.putExtra(
                "android.provider.extra.NOTIFICATION_LISTENER_COMPONENT_NAME",
                flatComponentName
            )
        } else {
            ColorUtils.withFragmentArgs(intent, flatComponentName)
        }

        ColorUtils.applyTaskFlags(intent, false, 1)

        intent.setSourceBounds(null)

        // Uses defaultOptions for the context when makeOptions yields null, so startActivity
        // always gets a bundle.
        val options = ActivityOptionsHelper.makeOptions(null)
        val bundle = options ?: ActivityOptionsHelper.defaultOptions(context)
        try {
            context.startActivity(intent, bundle)
        } catch (e: ActivityNotFoundException) {
            // ActivityNotFoundException is caught before the general Exception, so a missing
            // settings screen only shows a short toast rather than reporting an error.
            Toast.makeText(context, R.string.error_app_not_available, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            ExceptionLogger.instance.notifyUser(context, R.string.error_unknown)
            ExceptionLogger.instance.reportException(e, null)
        }

        return true
    }

    suspend fun showOnboarding(): Boolean {
        val result = appScope.showDialog {
            setTitleRes(R.string.notification_onboarding_button_allow_notification_access)
            setMessageRes(R.string.notification_onboarding_legacy_access_message)
            setContentLayout(R.layout.dialog_content_enable_setting, DialogTheme.style)
            addButton(R.string.button_okay,
                closeCallback = OnboardingCallback(this@NotificationAccessManager, null))
        }

        // Any result other than POSITIVE, such as a dismissal, counts as declined, so
        // ensureNotificationAccess returns false early.
        return result == DialogResult.POSITIVE
    }

    companion object {
        @JvmStatic
        fun startNotificationCheck(manager: NotificationAccessManager) {
            // Only shows the check dialog; this call neither waits for nor returns its result.
            manager.appScope.show(content = NotificationCheckDialogBuilder(manager))
        }

        @JvmStatic
        suspend fun findMessagingEntry(
            manager: NotificationAccessManager,
            repository: CacheKeyMapper
        ): LauncherItem? {
            // Messaging apps, checked in order of preference
            val packageNames = arrayListOf(
                "org.thoughtcrime.securesms",
                "org.telegram.messenger",
                "com.whatsapp",
                "com.discord",
                "com.tencent.mm",
                "com.tencent.mobileqq",
                "jp.naver.line.android",
                "com.kakao.talk",
                "com.google.android.apps.messaging",
                "com.android.messaging",
                "com.samsung.android.messaging",
                "com.android.mms",
                "com.facebook.mlite",
                "com.facebook.orca",
                "com.google.android.gm"
            )

            // Only reading appShortcuts runs on Dispatchers.IO; the matching loop below runs on
            // the caller's context.
            val items = withContext(Dispatchers.IO) {
                repository.appShortcuts
            }
            for (packageName in packageNames) {
                val app = items.firstOrNull { it.itemInfo.packageName == packageName }
                if (app != null) {
                    return app
                }
            }

            // Reached when no listed package appears among the shortcuts, including when the
            // shortcut list is empty.
            return null
        }
    }
}
