package app.di

import androidx.lifecycle.Observer
import dralalio.launcher.R
import kotlinx.coroutines.launch

/**
 * Shows the launcher's own dialogs (dralalio.launcher.dialog.DialogManagerImpl implements it),
 * one at a time; a dialog shown over another covers it until it is dismissed.
 */
interface DialogHelper {

    /** The dialog shown now, or null. */
    val currentPresenter: AbstractController?

    val hasDialog: Boolean

    /** Observes the dialog shown now on behalf of [host], which presents it while it is started. */
    fun attach(host: PresenterHost)

    /** Shows a bottom-sheet list built by [block]. */
    fun <ItemId> showList(block: ListBuilder<ItemId>.Builder.() -> Unit)

    /** Shows a dialog built by [content] (in [placement], if given) and returns it at once. */
    fun show(cancellable: Boolean = true, placement: OverlayType? = null, content: DialogSpec.() -> Unit): AbstractController

    /**
     * Shows a dialog built by [builder] and suspends until it closes; a dialog closed without a
     * button, or left open for five minutes, answers NEUTRAL.
     */
    suspend fun showDialog(cancellable: Boolean = true, placement: OverlayType? = null, builder: DialogSpec.() -> Unit): DialogResult

    /** Shows a dialog built by [content], which takes the builder as its argument (usageDumpDialogCoroutine's form). */
    fun setLoading(content: (DialogSpec) -> Unit): AbstractController = show { content(this) }

    fun observeForever(observer: Observer<AbstractController?>)

    /**
     * Back pressed in [host]: dismisses the dialog it shows ([clear] drops the covered ones too).
     * True when a dialog took the press.
     */
    fun handleBack(host: PresenterHost, clear: Boolean): Boolean

    /**
     * Dismisses [dialog] (any dialog when null) if it is the one shown and belongs to [placement]
     * (any when null); the covered dialog comes back. True when a dialog was dismissed.
     */
    fun dismissDialog(dialog: AbstractController? = null, cancelled: Boolean, placement: OverlayType? = null): Boolean

    fun dismissAll(cancelled: Boolean): Boolean

    /** Shows a list built by [block] and suspends until it closes; answers the selected ids. */
    suspend fun <ItemId> collect(block: ListBuilder<ItemId>.Builder.() -> Unit): Collection<ItemId>

    /** Shows [controller] over the current dialog, in [placement] if given. */
    fun register(controller: AbstractController, placement: OverlayType?)

    /** A folder opens as a dialog: true while any dialog is shown (HomeActivity's home press). */
    fun isFolderOpen(): Boolean = hasDialog

    /**
     * Whether the sheet of an overlay activity (OverlayType.NOTIFICATION_BATCH, ADD_ITEM) counts as
     * active; BatchedNotificationsActivity and AddItemActivity clear it when they are destroyed.
     */
    var batchActive: Boolean
    /**
     * Shows the notice about MIUI 12's full-screen gestures (OnboardingManager's
     * XIAOMI_FULL_SCREEN_GESTURES_MIUI_12 prompt) with a link to the help; [onDismiss] gets the
     * button that closed it.
     */
    fun showXiaomiGestureDialog(cancellable: Boolean = true, placement: OverlayType? = null, onDismiss: DialogResultCallback) {
        show(cancellable, placement) {
            setTitleRes(R.string.dialog_xiaomi_gesture_navigation_title)
            setMessageRes(R.string.dialog_xiaomi_gesture_navigation_summary)
            // "Learn more" opens the gesture-navigation help article (OpenGestureHelp).
            @Suppress("UNCHECKED_CAST")
            addButton(R.string.button_learn_more, closeCallback = OpenGestureHelp(null) as suspend SimpleDialog.(android.view.View) -> Unit)
            setPositiveButton()
            setOnDismiss(onDismiss)
        }
    }

    /**
     * Back reached the activity with no dialog taking it (SettingsActivity's root screen, which
     * then finishes): any dialog still registered is dropped with it. Inferred from the name.
     */
    fun onBackNotHandled() {
        dismissAll(false)
    }

    companion object {
        /** Shows the dialog [content] builds on [dialogs] (AnalyticsRequestHandler's form). */
        fun showDialog(dialogs: DialogHelper, content: DialogSpec.() -> Unit) = dialogs.show(content = content)

        /** Runs [block] on the main thread in [scope] (FontPickHandler's refusal of a font file). */
        fun launchDialog(scope: kotlinx.coroutines.CoroutineScope, block: suspend () -> Unit) =
            scope.launch(kotlinx.coroutines.Dispatchers.Main) { block() }
    }
}
