package app.di

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The presenter an AbstractController builds in a host (the dialog or sheet and its views; Kotlin
 * subclasses call it BaseDialog). The host keeps the current one and releases it when the host is
 * destroyed or the dialog helper shows another dialog.
 */
abstract class ComponentScope<T : AbstractController>(
    @JvmField val presenterHost: PresenterHost,
    @JvmField val boundController: T,
    @JvmField val featureFlags: FeatureFlags,
) : ViewTreeObserver.OnGlobalLayoutListener, KoinComponent {

    @JvmField
    val context: Context = presenterHost.gestureDetector

    @JvmField
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /** Work of this presenter; cancelled when it is dismissed. */
    @JvmField
    val scope: CoroutineScope = MainScope()

    @JvmField
    val inputMethodManager: Lazy<InputMethodManager> = lazy { presenterHost.inputMethodManager }

    /** The window's height and insets, as the home screen measured them. */
    val windowMetrics: LayoutSettings by inject()

    /** The layout of the dialog's content, inflated into [sheetRoot] by [createContentView]. */
    abstract val layoutId: Int

    abstract val sheetRoot: ViewGroup

    var dismissed = false

    /** The controller this presenter shows (the name its subclasses read). */
    val state: T get() = boundController

    /** The presenter is shown (DialogManagerImpl, once its host holds it). */
    open fun onStart() {
    }

    init {
        // Removed again on the first call, so onGlobalLayout runs once, after the views are laid out.
        presenterHost.container.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun createContentView(): ViewGroup {
        val view = layoutInflater.inflate(layoutId, sheetRoot, false) as ViewGroup
        sheetRoot.addView(view)
        return view
    }

    override fun onGlobalLayout() {
        presenterHost.container.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    /** The sheet reached its hidden state; a sheet the user swiped away is dismissed here. */
    open fun onSheetHidden() {
        if (!dismissed) dismiss()
    }

    /** The presenter is taken off screen; its listeners are removed here. */
    open fun onDetached() {
    }

    /**
     * Takes the presenter off screen and cancels its work. While the host is started the dialog
     * helper drops the controller too (the covered dialog comes back); a host going away keeps it,
     * so the next host shows it again.
     */
    open fun dismiss() {
        dismissed = true
        if (presenterHost.presenter === this) {
            presenterHost.presenter = null
        }
        presenterHost.container.viewTreeObserver.removeOnGlobalLayoutListener(this)
        scope.cancel()
        onDetached()
        if (presenterHost.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            featureFlags.dialogHelper.dismissDialog(boundController, false)
        }
    }

    /** The host drops this presenter (DialogObserver, BaseLauncherActivity.onDestroy). */
    fun release() {
        if (!dismissed) dismiss()
    }

    /**
     * What the dialog system gives each dialog presenter it builds (TextDialogContent, ListBuilder,
     * SimpleDialog): the DialogHelper that shows it, and the dialog helper's [dialogFactory] when
     * it was given one (DialogManagerImpl's third argument).
     */
    class FeatureFlags @JvmOverloads constructor(
        @JvmField val dialogHelper: DialogHelper,
        @JvmField val dialogFactory: DialogFactory? = null,
    )
}
