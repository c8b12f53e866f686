package app.di

/**
 * The launcher account's session with the server (bound in Koin; the first-commit AccountManager
 * implements it).
 */
interface SyncController {
    /** Asks the server to mail a sign-in message to [email] (the verify-email request). */
    suspend fun fetchToken(email: String)

    /**
     * Signs the account out: clears the stored user data, then asks the user to sign in again
     * (AccountManager's; the "logout" debug command).
     */
    suspend fun logoutAndPrompt()

    /** The signed-in user's data, null when nobody is signed in (AccountManager's). */
    val settings: JwtDecoder?

    /**
     * Signs in with [email] and the mailed verification code [password] (the server's email
     * sign-in, or attaching the email to the current session) and stores the session it answers.
     */
    suspend fun storeCredential(email: String, password: String)
}
