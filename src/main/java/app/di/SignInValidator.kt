/*
 * Validates a typed email address locally, then requests a token for it and reports the outcome.
 * Only a non-empty address that matches the pattern reaches fetchToken. Local and HTTP failures
 * set an error on the input layout, while a connection failure is logged and passed to
 * navigator.showError.
 */
package app.di

import android.content.Context
import android.widget.EditText
import dralalio.launcher.R
import dralalio.launcher.util.HttpException
import dralalio.launcher.util.ServerConnectionException
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineScope
import java.net.HttpURLConnection

class SignInValidator(
    private val scope: CoroutineScope,
    val context: Context,
    val accountManager: DialogHelper,
    val navigator: Delayable,
    val authApi: SyncController,
    private val eventLogger: BillingRepository
) {


    companion object {
        private val emailPattern: Regex = Regex(
            "^[A-Z\\d._%+-]+@[A-Z\\d.-]+\\.[A-Z]{2,}$",
            RegexOption.IGNORE_CASE
        )

        suspend fun validateEmailAndSignIn(
            validator: SignInValidator,
            controller: AbstractController,
            emailLayout: TextInputLayout,
            emailField: EditText
        ) {
            val address = emailField.text.toString()
            // The empty check comes first, so a blank field gets the empty-address message instead
            // of the invalid one. The chosen resource id is then resolved to a string.
            val errStringResId = when {
                address.isEmpty() -> R.string.niagarald_error_empty_address
                !emailPattern.matches(address) -> R.string.niagarald_error_invalid_email_address
                else -> null
            }?.let { validator.context.getString(it) }

            if (errStringResId != null) {
                emailLayout.error = errStringResId
                return
            }

            try {
                validator.authApi.fetchToken(address)
                // Reached only if fetchToken returns without throwing.
                controller.previous = null
                validator.accountManager.show(content = MailSentDialogAction.INSTANCE)

            } catch (e: HttpException) {
                val errStringId = when (e.statusCode) {
                    HttpURLConnection.HTTP_BAD_REQUEST -> R.string.niagarald_error_invalid_email_address
                    // 429 is Too Many Requests; any other status gets the unknown-error message.
                    429 -> R.string.niagarald_error_too_many_attempts
                    else -> R.string.niagarald_error_unknown
                }
                val errorString = validator.context.getString(errStringId)
                emailLayout.error = errorString
            } catch (e: ServerConnectionException) {
                ErrorLogger.logException(e)
                validator.accountManager.dismissDialog(controller, cancelled = false)
                validator.navigator.showError(
                    validator.accountManager,
                    validator.context.getString(R.string.niagarald_sign_in_title)
                )
            }
        }
    }
}
