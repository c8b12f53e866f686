package app.di

import dralalio.launcher.R

/**
 * Builds the dialog a secret-command deep link opens: it shows [command] and runs it through the
 * debug command handler only when the user confirms.
 */
class SecretCommandAction(
    private val command: String,
    private val handler: DebugCommandHandler,
) : (DialogSpec) -> Unit {
    override fun invoke(dialog: DialogSpec) {
        dialog.setTitle(command)
        dialog.addButton(R.string.button_okay) {
            handler.handleDebugCommand(command)
            dismiss()
        }
        dialog.setPositiveButton()
    }
}
