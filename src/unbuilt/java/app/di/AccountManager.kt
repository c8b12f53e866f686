package app.di

import dralalio.launcher.backend.model.common.account.AuthenticationResponse
import dralalio.launcher.util.VeException

class AccountManager {
    /**
     * Each invocation returns a new BooleanFlag starting false.
     */
    object NewFlagFactory : () -> Any? {
        override fun invoke(): Any? = BooleanFlag(false)
    }

    /**
     * Throws VeException(4) when a stored account exists with a different accountId; user data is
     * written only after that check, so a mismatch leaves the stored account untouched.
     */
    suspend fun loginCheckAndClear(jwt: JwtDecoder) {
        val validator = this.getSettings()
        if (validator != null) {
            // A stored account may only be replaced by the same account.
            if (jwt.accountId != validator.accountId) {
                throw VeException(4, null)
            }
        }
        this.writeUserData(jwt)
    }

    suspend fun loadSessionState() = PurchaseSupport.load(context, prefs)

    suspend fun loadPurchaseState() = PurchaseSupport.load(context, prefs)

    suspend fun decodeJwt(token: String, validator: PurchaseSupport.DecoderSession) =
        JwtDecoder.decode(token, validator)

    suspend fun checkAuthentication(request: HttpRequest) =
        api.request(request, AuthenticationResponse.Companion.serializer())

    /**
     * Clears stored user data first, then sets the re-login flag so the next prompt sees no
     * account.
     */
    suspend fun logoutAndPrompt() {
        this.writeUserData(null)
        PreferenceUtils.putBooleanPref(
            prefs,
            "dralalio.launcher.key.ASK_USER_TO_LOG_IN_AGAIN",
            true
        )
    }
}
