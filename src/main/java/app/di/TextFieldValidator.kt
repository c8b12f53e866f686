/*
 * Passes the dialog's bound controller, the email layout and its field to SignInValidator's email
 * check and sign-in step.
 */
package app.di

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class TextFieldValidator(private val creator: SignInValidator, private val manager: SimpleDialog, private val location: TextInputLayout, private val region: TextInputEditText) {
	suspend fun validate() {
		// Read on every call, so the check uses whichever controller the dialog is bound to then.
		val list = manager.controller
		SignInValidator.validateEmailAndSignIn(creator, list, location, region)
	}
}

/** The dialog's controller (the one its dialog stack holds). */
private val SimpleDialog.controller: AbstractController
    get() = boundController
