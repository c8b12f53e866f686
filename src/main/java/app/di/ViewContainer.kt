/*
 * Inflates a layout, adds it to the host's container at construction, and runs subclass content
 * creation only after that view has been laid out. createWhenLaidOut waits on a global-layout
 * listener until isLaidOut is true, then calls create, which calls createContent. It may run once
 * per instance. destroy removes the view and cancels the child scope, which stops coroutines
 * launched in scope while leaving the activity's scope running. onStart, onStop and
 * onLayoutChanged do nothing here, so subclasses override them as needed.
 */
package app.di

import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.LayoutRes
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import app.di.PresenterHost as StartupSheetHost
import kotlinx.coroutines.cancel

abstract class ViewContainer(private val host: StartupSheetHost, @LayoutRes vid: Int) {

    //Properties
    protected val activity = host.getGestureDetector()
    // Child scope of the activity's lifecycle scope, cancelled in destroy()
    protected val scope = activity.lifecycleScope.childScope()
    private val container = host.getGestureDetector().getContainer()
    /**
     * With attachToRoot false, inflate returns the layout's own root, not the container, so the
     * cast holds; init then adds it explicitly.
     */
    protected val view: ViewGroup = activity.layoutInflater.inflate(vid, container, false) as ViewGroup
    private var created = false

    //Methods
    protected abstract suspend fun createContent()

    init {
        container.addView(view)
    }

    open suspend fun create() {
        createContent()
    }

    open suspend fun destroy() {
        container.removeView(view)
        scope.cancel(null)
    }

    suspend fun createWhenLaidOut() {
        // The flag is set before any suspension, so a wait cancelled before layout still uses up
        // the single allowed call.
        require(!created) { "OnCreate can only be called once per instance" }
        created = true

        if (!view.isLaidOut) {
            suspendCancellableCoroutine { cont ->
                val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Layout passes can fire before isLaidOut turns true, so the listener
                        // stays registered until it does.
                        if (view.isLaidOut) {
                            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                            if (cont.isActive) {
                                cont.resume(Unit)
                            }
                        }
                    }
                }

                // If the wait is cancelled before layout, the listener is removed here instead.
                cont.invokeOnCancellation {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                }

                view.viewTreeObserver.addOnGlobalLayoutListener(listener)
            }
        }

        create()
    }

    open fun onStart() {

    }

    open fun onStop() {

    }

    open fun onLayoutChanged(dimension: Int) {

    }
}

/** A scope whose job is a child of this scope's: cancelled with it, or on its own. */
private fun kotlinx.coroutines.CoroutineScope.childScope(): kotlinx.coroutines.CoroutineScope =
    kotlinx.coroutines.CoroutineScope(coroutineContext + kotlinx.coroutines.SupervisorJob(coroutineContext[kotlinx.coroutines.Job]))
