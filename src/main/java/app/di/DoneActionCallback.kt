package app.di

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** The input dialog's done action: hands the dialog and its field to the caller's [onDone]. */
class DoneActionCallback(
    private val onDone: (SimpleDialog, TextInputLayout, TextInputEditText) -> Unit,
    private val dialog: SimpleDialog,
    private val layout: TextInputLayout,
    private val editText: TextInputEditText
) : () -> Unit {
    override fun invoke() {
        onDone(dialog, layout, editText)
    }
}
