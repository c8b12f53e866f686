/*
 * Keeps a stack of dialog controllers in one observable value: the current entry is the dialog on
 * top, and each entry's previous points to the one it covered. show, showList, showDialog and
 * collect build content and push it through register. The suspending variants wait for a dismissal
 * or selection callback and give up after TIMEOUT. dismissDialog pops the top entry back to its
 * previous one, after checks on identity, placement and cancellation. updateState turns a
 * controller into a presenter on a host, with each launch joining the one before it.
 */
package dralalio.launcher.dialog

import android.content.Context
import app.di.AbstractController
import app.di.ComponentScope
import app.di.DialogSpec as DialogBuilder
import app.di.DialogResult as DialogButton
import app.di.DialogFactory
import app.di.DialogHelper as DialogManager
import app.di.DialogObserver
import app.di.ListBuilder
import androidx.lifecycle.MutableLiveData as MutableValue
import androidx.lifecycle.Observer
import app.di.OnboardingViewModel
import app.di.PresenterHost
import app.di.OverlayType as Placement
import app.di.TextDialogContent
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class DialogManagerImpl(
    private val context: Context,
    private val scope: CoroutineScope,
    private val dialogFactory: DialogFactory,
) : DialogManager {
    /**
     * Top of the dialog stack; null means no dialog is registered, and observers attached through
     * attach or observeForever see every push and pop.
     */
    private val controller = MutableValue<AbstractController?>()

    override val currentPresenter: AbstractController? get() = controller.value

    override val hasDialog: Boolean get() = currentPresenter != null

    override var batchActive: Boolean = false

    override fun attach(host: PresenterHost) {
        controller.observe(host, DialogObserver(host, this))
    }

    override fun <ItemId> showList(block: ListBuilder<ItemId>.Builder.() -> Unit) {
        val componentScope = ComponentScope.FeatureFlags(this, dialogFactory)
        val list = ListBuilder<ItemId>(context, componentScope, block)
        register(list, null)
    }

    override fun show(
        cancellable: Boolean,
        placement: Placement?,
        block: DialogBuilder.() -> Unit,
    ): AbstractController {
        val componentScope = ComponentScope.FeatureFlags(this, dialogFactory)
        val content = TextDialogContent(context, componentScope, cancellable, block)
        register(content, placement)
        return content
    }

    override suspend fun showDialog(
        cancellable: Boolean,
        placement: Placement?,
        block: DialogBuilder.() -> Unit,
    ): DialogButton {
        val componentScope = ComponentScope.FeatureFlags(this@DialogManagerImpl, dialogFactory)
        // The timeout cancels the inner suspension, which runs the cancellation handler below, so
        // after 300000 ms the dialog is removed and NEUTRAL is returned.
        return withTimeoutOrNull(TIMEOUT) {
            suspendCancellableCoroutine<DialogButton> { continuation ->
                val content = TextDialogContent(context, componentScope, cancellable, builderAction = {
                    block()
                    setOnDismiss {
                        // A dismissal that reports no button resolves to NEUTRAL, so the caller
                        // always gets a value.
                        continuation.resume(it ?: DialogButton.NEUTRAL)
                    }
                })
                content.needsRefresh = false
                // Removes the dialog only if it is still the current one, since dismissDialog
                // refuses any other.
                continuation.invokeOnCancellation {
                    dismissDialog(content, false)
                }
                register(content, placement)
            }
        } ?: DialogButton.NEUTRAL
    }

    override fun observeForever(observer: Observer<AbstractController?>) {
        controller.observeForever(observer)
    }

    override fun handleBack(host: PresenterHost, clear: Boolean): Boolean {
        if (clear) {
            // Drop the stacked dialogs so none is restored after this one is dismissed.
            controller.value?.previous = null
        }
        // Only the dialog bound to this host's placement is popped, and the call reports false
        // when there is nothing to pop.
        return dismissDialog(cancelled = true, placement = host.overlayHelper)
    }

    override fun dismissDialog(
        dialog: AbstractController?,
        cancelled: Boolean,
        placement: Placement?,
    ): Boolean {
        val value = controller.value ?: return false
        // A specific dialog can only be dismissed while it is on top; anything lower in the stack
        // is left alone.
        if (dialog != null && dialog != value) return false
        // Placements are compared by identity, so a dialog shown on another host's placement is
        // not touched.
        if (placement != null && placement !== value.placement) return false
        if (cancelled && value is OnboardingViewModel) return false // Forbidden cases
        // The dismissed flag makes the callbacks run at most once per showing, even if the dialog
        // was already marked when something was pushed over it.
        if (!value.dismissed) {
            value.dismissed = true
            if (value.cancelable) {
                value.multiSelectionCallback()
            }
            value.notifyCallback()
        }
        // The callbacks above may have pushed a new dialog; the pop happens only if the top is
        // still the one handled here.
        if (controller.value == value) {
            controller.value = controller.value?.previous
        }
        return true
    }

    override fun dismissAll(cancelled: Boolean): Boolean {
        return dismissDialog(null, cancelled)
    }

    private var job: Job? = null

    /**
     * Binds a state to the host's placement on first use, then builds its presenter
     * asynchronously.
     */
    fun updateState(host: PresenterHost, state: AbstractController) {
        val placement = host.overlayHelper
        if (placement === Placement.NONE) return
        if (state.placement != null && state.placement !== placement) return // Bound to another placement
        state.placement = placement
        // Cleared because register marks covered dialogs as dismissed; when one comes back to the
        // top it must be dismissable again.
        state.dismissed = false
        val oldJob = job
        job = scope.launch {
            // Waiting for the previous launch keeps presenters built in call order.
            oldJob?.join()
            val dialog = state.createPresenter(host)
            // If the stack changed while the presenter was being built, the stale presenter is
            // closed instead of shown.
            if (controller.value != state) {
                dialog.dismiss()
            } else {
                host.setPresenter(dialog)
                dialog.onStart()
            }
        }
    }

    override suspend fun <ItemId> collect(block: ListBuilder<ItemId>.Builder.() -> Unit): Collection<ItemId> {
        val componentScope = ComponentScope.FeatureFlags(this@DialogManagerImpl, dialogFactory)
        return withTimeoutOrNull(TIMEOUT) {
            suspendCancellableCoroutine<Collection<ItemId>> { continuation ->
                val list = ListBuilder<ItemId>(context, componentScope) { builder ->
                    builder.block()
                    // The selection callback resumes the caller, with an empty list when nothing
                    // was selected.
                    builder.multiSelectionCallback = { _, selected ->
                        continuation.resume(selected ?: emptyList())
                    }
                }
                list.needsRefresh = false
                continuation.invokeOnCancellation {
                    dismissDialog(list, false)
                }
                register(list, null)
            }
        } ?: emptyList()
    }

    override fun register(dialog: AbstractController, placement: Placement?) {
        if (placement != null) {
            dialog.placement = placement
        }
        val oldValue = controller.value
        if (oldValue != null) {
            // Example: with A on top, registering B sets B.previous to A and marks A dismissed, so
            // dismissing B brings A back.
            dialog.previous = oldValue
            if (!oldValue.dismissed) {
                oldValue.dismissed = true
                if (oldValue.cancelable) {
                    oldValue.multiSelectionCallback()
                }
                oldValue.notifyCallback()
            }
        }
        controller.value = dialog
    }

    companion object {
        /**
         * 5 × 60 × 1000 = 300000 milliseconds.
         */
        const val TIMEOUT: Long = 5 * 60 * 1000L // 5 minutes
    }
}
