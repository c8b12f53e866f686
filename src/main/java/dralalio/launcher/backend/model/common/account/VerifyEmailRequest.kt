package dralalio.launcher.backend.model.common.account

import kotlinx.serialization.Serializable

/**
 * The verify-email request (AccountManager.fetchToken): the server mails a sign-in link with a code
 * to [email], in the language [locale]. The JSON keys are the property names.
 */
@Serializable
data class VerifyEmailRequest(val email: String, val locale: String?)
