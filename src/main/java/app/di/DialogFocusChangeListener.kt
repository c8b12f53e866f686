package app.di

import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows the soft keyboard while the dialog's field has focus and hides it when the focus leaves. */
class DialogFocusChangeListener(private val dialog: SimpleDialog) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val imm = dialog.inputMethodManager.value
        if (hasFocus) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } else {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
