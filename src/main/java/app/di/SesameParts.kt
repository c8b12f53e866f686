package app.di

import android.content.Context
import android.view.View
import de.Maxr1998.modernpreferences.MapPreference
import ninja.sesame.lib.bridge.v1.SesameFrontend
import ninja.sesame.lib.bridge.v1.SetIntegrationStateOnComplete
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation

/*
 * The Sesame integration dialog's buttons (SesameIntegration.showIntegrationDialog) and the answer
 * to its enable, written from their calls: each is built with the dialog's coroutine continuation,
 * which they do not need.
 */

/** "Learn more" while the Sesame app is not installed: the help article on the Sesame integration. */
class LearnMoreAction(private val context: Context, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (SimpleDialog, View) -> Unit {
    override suspend fun invoke(dialog: SimpleDialog, view: View) =
        Browser.launchCustomTab(context, "https://help.homescreen.example/article/20-sesame-integration")
}

/** "Disable": asks the Sesame app to turn the integration off ([IntegrationStateCoroutine] turns it on). */
class DisableIntegrationCoroutine(
    private val integration: SesameIntegration,
    private val settingRef: WeakReference<MapPreference>?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (SimpleDialog, View) -> Unit {
    override suspend fun invoke(dialog: SimpleDialog, view: View) =
        SesameFrontend.setIntegrationState(integration.context, false, IntegrationStateCallback(false, integration, settingRef))
}

/**
 * "Keep disabled": the prompt the user answered is not offered again (for a Pro user the permission
 * prompt, for others the Pro promotion) and both prompts are checked again.
 */
class KeepDisabledCoroutine(
    private val isPro: Boolean,
    private val integration: SesameIntegration,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (SimpleDialog, View) -> Unit {
    override suspend fun invoke(dialog: SimpleDialog, view: View) {
        val key = if (isPro) "dralalio.launcher.key.SESAME_PERMISSION_SEEN" else "dralalio.launcher.key.SESAME_PROMOTION_DISMISSED"
        PreferenceUtils.putBooleanPref(integration.preferences, key, true)
        integration.onSectionChanged(integration.proStatus)
    }
}

/**
 * The Sesame app's answer to turning the integration [enabled] on or off: once it is set, the
 * permission counts as seen, the integration follows, its listeners hear the new state and the
 * setting row that asked (if any) shows it.
 */
class IntegrationStateCallback(
    private val enabled: Boolean,
    private val integration: SesameIntegration,
    private val settingRef: WeakReference<MapPreference>?,
) : SetIntegrationStateOnComplete {
    override fun onComplete(success: Boolean) {
        if (!success) return
        PreferenceUtils.putBooleanPref(integration.preferences, "dralalio.launcher.key.SESAME_PERMISSION_SEEN", true)
        integration.onSectionChanged(integration.proStatus)
        integration.permissionEvents.tryEmit(enabled)
        settingRef?.get()?.let {
            PreferenceUtils.putBooleanPref(integration.preferences, it.key, enabled)
            it.notifyChanged()
        }
    }
}
