package app.di

/**
 * Shows the launcher's own dialogs (dralalio.launcher.dialog.DialogManagerImpl implements it),
 * one at a time; a dialog shown over another covers it until it is dismissed.
 */
interface DialogHelper {

    /** Shows a dialog built by [content] and returns it at once. */
    fun show(cancellable: Boolean = true, content: DialogSpec.() -> Unit): AbstractController

    /**
     * Shows a dialog built by [builder] and suspends until it closes; a dialog closed without a
     * button, or left open for five minutes, answers NEUTRAL.
     */
    suspend fun showDialog(cancellable: Boolean = true, builder: DialogSpec.() -> Unit): DialogResult

    /** Shows [controller] (again) in [placement]; a restarted activity re-shows its dialog so. */
    fun showDialog(controller: AbstractController, cancellable: Boolean, placement: OverlayType? = null)

    /** Shows [controller] in [placement] (the batched-notifications overlay registers its list so). */
    fun register(controller: AbstractController, placement: OverlayType)

    /** The dialog shown now, or null. */
    val currentPresenter: AbstractController?

    /** Whether the batched-notifications overlay is open; its activity clears it when destroyed. */
    var batchActive: Boolean

    /** Observes the dialog shown now on behalf of [host], which presents it while it is started. */
    fun attach(host: PresenterHost)

    /**
     * Back pressed in [host]: dismisses the dialog it shows ([clear] drops the covered ones too).
     * True when a dialog took the press.
     */
    fun handleBack(host: PresenterHost, clear: Boolean): Boolean

    /** Back left the settings screen without any screen handling it. */
    fun onBackNotHandled()

    /** Shows the prompt asking the user to rate the launcher. */
    fun showRatePrompt()
}
