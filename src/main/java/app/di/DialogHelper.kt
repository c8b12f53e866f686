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
}
