package app.di

import android.app.Activity
import android.content.Intent
import dralalio.launcher.model.HomeActivityLifecycleCallbacks
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The launcher's activity-level event hub (bound in Koin, built as [HomeActivityManager]): UI
 * events and commands for the home activity, the foreground state, the home lifecycle callbacks,
 * and activity results routed to suspended callers.
 */
interface ActivityHooks {

    fun getEventFlow(): MutableSharedFlow<ScrollType>

    fun getCommandFlow(): MutableSharedFlow<UiEvent>

    fun getForegroundState(): MutableStateFlow<Boolean>

    fun getLifecycleCallbacks(): HomeActivityLifecycleCallbacks

    /** MusicAppsController's name for [getLifecycleCallbacks]. */
    fun which(): HomeActivityLifecycleCallbacks = getLifecycleCallbacks()

    /** Suspends until a result for [requestCode] arrives; null when none comes in time. */
    suspend fun waitForResume(requestCode: Int): ActivityResult?

    fun addActivityResultListener(listener: ActivityResultListener)

    fun removeActivityResultListener(listener: ActivityResultListener)

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)

    suspend fun awaitActivityRef(): WeakReference<BaseLauncherActivity>

    fun recreateHome(scope: CoroutineScope)

    fun finishNonHomeActivities()

    fun setActivityRefCallback(callback: (WeakReference<BaseLauncherActivity>) -> Unit)

    fun observeActivity(activity: BaseLauncherActivity)

    /** A result delivered to an activity: the result code and its data. */
    class ActivityResult(val resultCode: Int, val data: Intent?)

    interface ActivityResultListener {
        /** Returns true when the result was meant for this listener. */
        fun onActivityResultMatch(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean
    }

    /** The launcher's own launcher intent while home runs: the activities over home are closed. */
    fun onLauncherIntent() = finishNonHomeActivities()

    /** An activity-result listener answering through [onActivityResult] (SettingsState's font import). */
    interface ResultListener : ActivityResultListener {
        fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean

        override fun onActivityResultMatch(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) =
            onActivityResult(activity, requestCode, resultCode, data)
    }
}
