package app.di

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The input dialog's text watcher: each change clears an error left on the layout by an earlier
 * submission (when [clearsError]) and hands the new text to [onValueChanged].
 */
class InputTextWatcher(
    private val onValueChanged: ((SimpleDialog, CharSequence, TextInputLayout, TextInputEditText) -> Unit)?,
    private val dialog: SimpleDialog,
    private val layout: TextInputLayout,
    private val editText: TextInputEditText,
    private val clearsError: Boolean
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        if (clearsError) layout.error = null
        onValueChanged?.invoke(dialog, s ?: "", layout, editText)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
