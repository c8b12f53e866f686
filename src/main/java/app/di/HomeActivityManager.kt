/*
 * Links a launcher's home activity with the rest of the app through shared flows, a list of
 * activity-result listeners, and a single-event holder that passes callbacks to whichever activity
 * observes it. onActivityResult offers each result to every registered listener, and waitForResume
 * adds a one-shot listener and suspends until its request code arrives. Callbacks stored in the
 * holder run when an activity registered through observeActivity receives them, and each call gets
 * a weak reference to that activity.
 */
package app.di

import android.app.Activity
import android.content.Intent
import dralalio.launcher.model.HomeActivityLifecycleCallbacks
import dralalio.launcher.ui.HomeActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class HomeActivityManager : ActivityHooks {
    /**
     * Uses the default SUSPEND overflow, so an emit made while the single buffered slot is still
     * full waits for a slow subscriber.
     */
    private val eventsFlow: MutableSharedFlow<ScrollType> = MutableSharedFlow(extraBufferCapacity = 1)
    /**
     * With DROP_OLDEST, emit never suspends, and a newer command pushes out an older one that has
     * not yet been collected.
     */
    private val commandFlow: MutableSharedFlow<UiEvent> = MutableSharedFlow(
        extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Starts as false.
     */
    private val foregroundState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val lifecycleCallbacks = HomeActivityLifecycleCallbacks()
    private val listeners = mutableListOf<ActivityHooks.ActivityResultListener>()
    private val activityRefState = SingleEventLiveData<(WeakReference<BaseLauncherActivity>) -> Unit>()

    override fun getEventFlow(): MutableSharedFlow<ScrollType> = eventsFlow
    override fun getCommandFlow(): MutableSharedFlow<UiEvent> = commandFlow
    override fun getForegroundState(): MutableStateFlow<Boolean> = foregroundState
    override fun getLifecycleCallbacks(): HomeActivityLifecycleCallbacks = lifecycleCallbacks

    override suspend fun waitForResume(requestCode: Int): ActivityHooks.ActivityResult? {
        // Gives up after 600000 ms and returns null instead of a result.
        return withTimeoutOrNull(600000L) {
            suspendCancellableCoroutine { continuation ->
                val listener = object : ActivityHooks.ActivityResultListener {
                    override fun onActivityResultMatch(activity: Activity, reqCode: Int, resCode: Int, data: Intent?): Boolean {
                        // Results with other request codes leave this listener registered.
                        if (reqCode == requestCode) {
                            listeners.remove(this)
                            continuation.resume(ActivityHooks.ActivityResult(resCode, data))
                            return true
                        }
                        return false
                    }
                }
                if (!listeners.contains(listener)) listeners.add(listener)
                // Cancellation, including the timeout above, removes the listener so it does not
                // outlive the wait.
                continuation.invokeOnCancellation { listeners.remove(listener) }
            }
        }
    }

    override fun addActivityResultListener(listener: ActivityHooks.ActivityResultListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun removeActivityResultListener(listener: ActivityHooks.ActivityResultListener) {
        listeners.remove(listener)
    }

    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        // Walks the list backwards so a listener that removes itself does not shift entries still
        // to be visited. Every listener is called whatever it returns.
        for (index in listeners.indices.reversed()) {
            listeners[index].onActivityResultMatch(activity, requestCode, resultCode, data)
        }
    }

    private object FinishNonHomeActivities : (WeakReference<BaseLauncherActivity>) -> Unit {
        override fun invoke(weakRef: WeakReference<BaseLauncherActivity>) {
            val activity = weakRef.get()
            // Does nothing when the activity has already been collected or is the home activity.
            if (activity != null && activity !is HomeActivity) activity.finish()
        }
    }

    override suspend fun awaitActivityRef(): WeakReference<BaseLauncherActivity> {
        // Returns an empty WeakReference if no observing activity runs the callback within 1000
        // ms, so callers must handle get() returning null.
        return withTimeoutOrNull(1000L) {
            suspendCancellableCoroutine { continuation ->
                activityRefState.pending.set(true)
                activityRefState.setValue { continuation.resume(it) }
            }
        } ?: WeakReference(null)
    }

    override fun recreateHome(scope: CoroutineScope) {
        scope.launch { commandFlow.emit(UiEvent.RECREATE_HOME_ACTIVITY) }
    }

    override fun finishNonHomeActivities() {
        activityRefState.pending.set(true)
        activityRefState.setValue(FinishNonHomeActivities)
    }

    override fun setActivityRefCallback(callback: (WeakReference<BaseLauncherActivity>) -> Unit) {
        activityRefState.pending.set(true)
        activityRefState.setValue(callback)
    }

    /**
     * The activity's lifecycle controls delivery, and the current callback receives a weak
     * reference rather than the activity itself.
     */
    override fun observeActivity(activity: BaseLauncherActivity) = activityRefState.observe(activity) { it(WeakReference(activity)) }

    companion object
}
