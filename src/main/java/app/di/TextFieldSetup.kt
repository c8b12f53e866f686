/*
 * Sets up a dialog's text input once its content view exists. It applies the optional hint, icon,
 * text and input type, and wires the change and Done listeners. It then focuses the field and asks
 * for the soft keyboard.
 */
package app.di

import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import dralalio.launcher.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class TextFieldSetup(
    val setup: ((SimpleDialog, TextInputLayout, TextInputEditText) -> Unit)?,
    val layoutHint: CharSequence?,
    val startIcon: Drawable?,
    val watchForChanges: Boolean,
    val onValueChanged:
        ((SimpleDialog, CharSequence, TextInputLayout, TextInputEditText) -> Unit)?,
    val initialText: CharSequence?,
    val inputHint: CharSequence?,
    val inputType: Int,
    val onDone: ((SimpleDialog, TextInputLayout, TextInputEditText) -> Unit)?
) : OnContentViewInitialized {
    override operator fun invoke(dialog: SimpleDialog, root: View) {
        val layout: TextInputLayout  = root.findViewById(R.id.edit_text_input_layout)
        val editText: TextInputEditText = layout.findViewById(R.id.edit_text)
        // Runs before the defaults below, so a hint, icon, text or input type it sets may be
        // overwritten.
        setup?.invoke(dialog, layout, editText)
        if (layoutHint != null)
            layout.hint = layoutHint
        if (startIcon != null)
            layout.startIconDrawable = startIcon
        editText.setSelectAllOnFocus(true)
        if (watchForChanges || onValueChanged != null)
            // The watcher is added before setText, so the initial text also reaches it.
            editText.addTextChangedListener(InputTextWatcher(onValueChanged, dialog, layout, editText, watchForChanges))
        if (initialText != null)
            editText.setText(initialText)
        if (inputHint != null)
            editText.hint = inputHint
        editText.inputType = inputType
        // Forces Done as the IME action, matching the single action code passed to the listener
        // below.
        editText.imeOptions = EditorInfo.IME_ACTION_DONE

        if (onDone != null)
            editText.setOnEditorActionListener(
                EditorActionListener(
                    intArrayOf(EditorInfo.IME_ACTION_DONE),
                    true,
                    DoneActionCallback(onDone, dialog, layout, editText)
                )
            )

        // Focus is requested first so showSoftInput has a focused field to open for.
        editText.requestFocus()

        with(dialog) {
            inputMethodManager.value
                .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)

            // Set after requestFocus, so this listener is not yet attached when that call runs.
            editText.setOnFocusChangeListener(DialogFocusChangeListener(dialog))
        }
    }
}
