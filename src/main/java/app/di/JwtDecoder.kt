package app.di

import com.auth0.android.jwt.JWT
import java.io.File
import java.io.IOException

/**
 * The signed-in user's data (the Niagarald account): the signed JWT the sign-in server hands out,
 * kept in the file "niagarald_data". Only a token that passes [LifecycleUtils.verifyJwt] against
 * the device's [TokenVerification.DecoderSession] is accepted.
 */
class JwtDecoder private constructor(private val jwt: JWT) {
    /** The token as the server sent it (what the file holds). */
    val token: String
        get() = jwt.toString()

    /** The account the token was issued for (its subject). */
    val accountId: String?
        get() = jwt.subject

    val email: String?
        get() = jwt.getClaim("email").asString()

    /** The server session the account requests send back (the X-Session header). */
    val session: String
        get() = jwt.getClaim("session").asString().orEmpty()

    /** What the account syncs, from the token's claims of the same names (missing: off). */
    val settings: SyncSettings
        get() = SyncSettings(
            syncPinnables = jwt.getClaim("syncPinnables").asBoolean() == true,
            syncMessages = jwt.getClaim("syncMessages").asBoolean() == true,
            syncToggleables = jwt.getClaim("syncToggleables").asBoolean() == true,
            syncImportables = jwt.getClaim("syncImportables").asBoolean() == true,
        )

    /** Whether the stored data has expired (the token's expiry passed): the data-expired prompt. */
    val flags: Boolean
        get() = jwt.isExpired(0)

    /** Stores the token in [file]; false when it cannot be written. */
    fun writeToFile(file: File): Boolean = try {
        file.writeText(token)
        true
    } catch (e: IOException) {
        false
    } catch (e: SecurityException) {
        false
    }

    companion object {
        /**
         * The user data in [token], or null when the token cannot be parsed or is refused by
         * [session] (wrong device, issuer or signature).
         */
        @JvmStatic
        fun decode(token: String, session: TokenVerification.DecoderSession): JwtDecoder? = try {
            JwtDecoder(LifecycleUtils.verifyJwt(JWT(token), session))
        } catch (e: Exception) {
            null
        }
    }
}
