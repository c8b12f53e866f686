package app.di

import android.content.Context
import android.content.SharedPreferences
import dralalio.launcher.util.ServerConnectionException
import kotlinx.coroutines.CoroutineScope

/**
 * Stand-in for the launcher account (bound as [SyncController]): the sign-in service is not rebuilt
 * here (the first-commit AccountManager waits in src/unbuilt/java/app/di/AccountManager.2.kt and
 * AccountManager.kt). Nobody is ever signed in: [settings] is null and every request to the sign-in
 * server fails as an unreachable server does, with a [ServerConnectionException], which the callers
 * (SignInValidator, signInWithCode) answer with their network error dialog. It takes the values the
 * factory passes for the first-commit class; the stored user data ([userData]) is not used.
 */
class AccountManager(
    userData: Any?,
    scope: CoroutineScope,
    config: RemoteConfig,
    context: Context,
    prefs: SharedPreferences,
    api: Delayable,
) : SyncController {
    override val settings: JwtDecoder?
        get() = null

    override suspend fun fetchToken(email: String) {
        throw ServerConnectionException(null, "Sign-in server not available")
    }

    override suspend fun storeCredential(email: String, password: String) {
        throw ServerConnectionException(null, "Sign-in server not available")
    }

    /** Nobody is signed in, so there is no user data to clear. */
    override suspend fun logoutAndPrompt() {
    }
}
