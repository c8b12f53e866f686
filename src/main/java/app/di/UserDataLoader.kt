/*
 * Reads the stored user data from the niagarald_data file in the app's files directory, decodes it
 * with a decoder built from the awaited preferences, and reports the outcome as a Result;
 * UserDataLoader exposes this as a suspend function taking a CoroutineScope.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import dralalio.launcher.util.DecException
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlin.Result
import kotlinx.coroutines.Deferred as Provider
import app.di.JwtDecoder as NiagaraldUserData

/**
 * A missing file yields success(null); an unreadable file, a SecurityException, a read IOException
 * or a null decode each yield failure.
 */
internal suspend fun loadUserData(context: Context, preferencesProvider: Provider<SharedPreferences>): Result<NiagaraldUserData?> {
    val file = File(context.getFilesDir(), "niagarald_data")
    // The preferences are awaited before the file checks, so even a missing file waits for them.
    val decoder = DataDecoderFactory.create(context, preferencesProvider.await())
    try {
        when {
            !file.exists() -> return Result.success(null)
            !file.canRead() -> return Result.failure(FileNotFoundException("Cannot read Niagarald user data"))
        }
    } catch (e: SecurityException) {
        return Result.failure(e)
    }
    val fileData = try {
        file.readText()
    } catch (e: IOException) {
        return Result.failure(IOException("Failed to read Niagarald user data", e))
    }
    val userData = NiagaraldUserData.decode(fileData, decoder)
    return when (userData) {
        // The failure message carries the raw file text.
        null -> Result.failure(DecException("Failed to decode JWT: $fileData"))
        else -> Result.success(userData)
    }
}

/**
 * The start-up load of the signed-in user's data (LauncherModule's fourth load): [loadUserData]
 * once [preferences] are loaded.
 */
internal class UserDataLoader(
    private val context: Context,
    private val preferences: Provider<SharedPreferences>,
) : suspend (CoroutineScope) -> Result<NiagaraldUserData?> {
    override suspend fun invoke(scope: CoroutineScope): Result<NiagaraldUserData?> = loadUserData(context, preferences)
}
