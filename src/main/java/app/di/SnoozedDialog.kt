package app.di

/**
 * The dialog of the "snoozed" debug command: the keys of the notifications the listener holds
 * snoozed, one per line, or the text that there are none.
 */
class SnoozedDialog(private val keys: String) : (DialogSpec) -> Unit {
    override fun invoke(dialog: DialogSpec) {
        dialog.setTitle("Snoozed notifications")
        dialog.setMessage(keys)
    }
}
