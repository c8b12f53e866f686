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

    /** What the signed-in user syncs; the defaults (nothing) when nobody is signed in. */
    val syncSettings: SyncSettings

    /** Whether the user is to be asked to sign in again (after a forced sign-out). */
    val isEnabled: Boolean

    /** [listener] is told when the signed-in user's [syncSettings] change. */
    fun handleEvent(listener: SectionManager.SectionListener)

    /** Clears the request to sign in again. */
    fun reset()

    /** Signs out: clears the stored user data; false when it could not be deleted. */
    suspend fun isSignedIn(): Boolean

    /** Refreshes the signed-in user's session token with the server. */
    suspend fun refresh()

    /**
     * Signs in with [email] and the mailed verification code [password] (the server's email
     * sign-in, or attaching the email to the current session) and stores the session it answers.
     */
    suspend fun storeCredential(email: String, password: String)
}
