package app.di

import android.widget.Toast
import dralalio.launcher.R
import dralalio.launcher.util.HttpException
import dralalio.launcher.util.ServerConnectionException
import java.net.HttpURLConnection

/**
 * Attempts to sign in using an email address and verification code.
 */
suspend fun SignInValidator.signInWithCode(email: String, code: String) {
    try {
        // Spaces are stripped from the code, so "123 456" is sent as "123456".
        authApi.storeCredential(email, code.replace(" ", ""))
        val settings = authApi.getSettings()
        val token = settings?.token
        // A null settings object yields a null token, which is passed on unchanged.
        runInScope(accountManager, null) { CompleteSignIn(token) }
    } catch (ex: HttpException) {
        // Only a 400 status is mapped by server message. Any other status or message shows the
        // generic error.
        val errorId = if (ex.statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
            when (ex.response?.message) {
                "INVALID_EMAIL_FORMAT" -> R.string.niagarald_error_invalid_email_address
                "INVALID_VERIFICATION_CODE" -> R.string.niagarald_error_code_invalid_expired
                else -> R.string.niagarald_error_unknown
            }
        } else {
            R.string.niagarald_error_unknown
        }

        Toast.makeText(context, errorId, Toast.LENGTH_SHORT).show()
    } catch (ex: ServerConnectionException) {
        // A connection failure is logged and the user is sent back to sign-in rather than shown a
        // toast.
        ErrorLogger.logExceptionWithoutContext(ex)
        navigator.navigateToSignIn(accountManager, context.getString(R.string.niagarald_sign_in_title))
    }
}

// Joins (R2): the names this file calls, on the members that hold them.
internal fun SyncController.getSettings(): JwtDecoder? = settings

private val HttpException.response: HttpException.ErrorResponse? get() = errorResponse

/** The server's error name (e.g. INVALID_VERIFICATION_CODE) is the error body's code. */
private val HttpException.ErrorResponse.message: String? get() = code

/** The sign-in dialog's error path: SignInValidator shows the same network error dialog. */
private fun Delayable.navigateToSignIn(dialogs: DialogHelper, title: CharSequence?) = showError(dialogs, title)

/** Shows the dialog [content] builds (placement [placement]) from the dialog stack. */
private fun runInScope(dialogs: DialogHelper, placement: OverlayType?, content: () -> (DialogSpec.() -> Unit)) {
    dialogs.show(placement = placement, content = content())
}

/**
 * The end of the sign-in: a dialog saying the account is signed in (clearing the sign-in dialogs
 * below it), or the unknown error when no user data was stored ([token] null). Its text is
 * inferred: no first-commit body is in the tree.
 */
private class CompleteSignIn(private val token: String?) : (DialogSpec) -> Unit {
    override fun invoke(dialog: DialogSpec) {
        dialog.setTitleRes(R.string.niagarald_sign_in_title)
        dialog.setMessageRes(if (token != null) R.string.niagarald_signed_in else R.string.niagarald_error_unknown)
        dialog.addButton(R.string.button_okay, clearsStack = true)
    }
}
