/*
 * Finds the text input layout and its edit text inside a SimpleDialog's content view, then hands
 * both to SignInValidator.validateEmailAndSignIn along with the dialog's bound controller.
 */
package app.di

import android.view.View
import android.widget.EditText
import dralalio.launcher.R
import com.google.android.material.textfield.TextInputLayout

private suspend fun InputLayoutCoroutine(
    validator: SignInValidator,
    dialog: SimpleDialog,
    view: View
) {
    val inputLayout: TextInputLayout = dialog.contentView.findViewById(R.id.edit_text_input_layout)
    // The edit text is searched for within the input layout, not the whole content view.
    val editText: EditText = inputLayout.findViewById(R.id.edit_text)
    val validController= dialog.controller
    validator.validateEmailAndSignIn(
        validController,
        inputLayout,
        editText
    )
}

/** The dialog's controller (the one its dialog stack holds). */
private val SimpleDialog.controller: AbstractController
    get() = boundController
