/*
 * Manages the signed-in account. Email sign-in, session refresh and sign-out run under one Mutex.
 * Each turns an AuthenticationResponse token into a JwtDecoder through a DecoderSession and ends
 * in writeUserData, which swaps the AtomicReference and notifies registered SectionListeners only
 * when the derived SyncSettings differ. A successful save also writes the decoded data to the
 * niagarald_data file and enqueues a unique periodic refresh worker; clearing deletes that file
 * and cancels the worker. Network and file work runs on Dispatchers.IO, while the reference swap
 * runs on Dispatchers.Main.
 */
package app.di

import android.app.AlarmManager
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.await
import dralalio.launcher.backend.model.common.account.AuthenticationResponse
import dralalio.launcher.backend.model.common.account.EmailSignInRequest
import dralalio.launcher.backend.model.common.account.VerifyEmailRequest
import dralalio.launcher.niagarald.RefreshNiagaraldUserDataWorker
import dralalio.launcher.util.HttpException
import dralalio.launcher.util.InvalidServerResponse
import dralalio.launcher.util.ServerConnectionException
import dralalio.launcher.util.VeException
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.Result
import okhttp3.Request as HttpRequest
import java.util.concurrent.atomic.AtomicBoolean as BooleanFlag
import app.di.AppLog as PrefsLog
import app.di.Delayable as ServiceDefinitionO
import app.di.SectionManager as ContentIndex
import app.di.TokenVerification as PurchaseSupport
import app.di.TokenVerification.DecoderSession

/**
 * The SyncController for the account. api performs the HTTP calls, config supplies the refresh
 * interval, and prefs holds the device ID, the locale and the log-in prompt flag.
 */
class AccountManager(userData: Result<JwtDecoder?>,
         scope: CoroutineScope,
                     private val config: RemoteConfig,
                     private val context: Context,
                     private val prefs: SharedPreferences,
                     private val api: ServiceDefinitionO
) : SyncController {
    /**
     * Listeners are added through handleEvent, kept for the object's lifetime and notified by
     * writeUserData.
     */
    private val listeners = arrayListOf<ContentIndex.SectionListener>()
    /**
     * Serializes changes to the stored account, and writeUserData refuses to run unless it is
     * locked. A kotlinx Mutex is not reentrant, so code already inside withLock calls the private
     * helpers directly.
     */
    private val mutex by lazy { Mutex() }

    /**
     * Holds the current decoded account, or null when signed out or when the initial load failed.
     */
    private val userDataRef = AtomicReference(userData.getOrNull())

    /**
     * Falls back to all-false settings when no account is loaded.
     */
    override fun getState(): SyncSettings = settings?.settings ?: newDefaultSettings()

    private fun newDefaultSettings() = SyncSettings(
        syncPinnables = false,
        syncMessages = false,
        syncToggleables = false,
        syncImportables = false,
    )

    /**
     * When the initial load failed, the error is logged and a coroutine takes the mutex to delete
     * the stored file and clear the account.
     */
    init {
        userData.exceptionOrNull()?.let {
            ErrorLogger.logExceptionWithoutContext(it)
            scope.launch { isSignedIn() }
        }
    }

    override fun getSettings(): JwtDecoder? = userDataRef.get()

    override fun handleEvent(listener: ContentIndex.SectionListener) {
        listeners.add(listener)
    }

    /**
     * Takes the mutex that the writeUserData step inside saveSession requires.
     */
    override suspend fun storeCredential(email: String, password: String) {
        mutex.withLock {
            signIn(email, password)
        }
    }

    /**
     * With an account already loaded, the request goes to the add-email endpoint and carries its
     * session. Otherwise the plain sign-in endpoint is used with no session. Either way the
     * returned token is decoded and saved.
     */
    suspend fun signIn(email: String, password: String) {
        val session = withContext(Dispatchers.IO) {
            DecoderSession.load(context, prefs)
        }

        val response = settings?.let {
            postAuthRequest(
                url = "https://service.example/api/v2/account/email",
                deviceId = session.deviceId,
                sessionArg = it.session,
                email = email,
                password = password,
            )
        } ?: postAuthRequest(
            url = "https://service.example/api/v2/account/sign-in/email",
            deviceId = session.deviceId,
            sessionArg = null,
            email = email,
            password = password,
        )

        saveSession(response.token, session)
    }

    /**
     * Posts the email and password through api.post on the IO dispatcher, passing the device ID
     * and the optional session along.
     */
    private suspend fun postAuthRequest(
        url: String,
        deviceId: String,
        sessionArg: String?,
        email: String,
        password: String,
    ): AuthenticationResponse =
        withContext(Dispatchers.IO) {
            api.post(
                url,
                EmailSignInRequest(email, password),
                EmailSignInRequest.serializer(),
                AuthenticationResponse.serializer(),
                deviceId,
                sessionArg,
            )
        }

    /**
     * Under the mutex, deletes the stored file and clears the account. The result is false only
     * when deletion hit a SecurityException.
     */
    override suspend fun isSignedIn(): Boolean = mutex.withLock {
        clearSessionState()
    }

    private fun setAskToLogInAgain(shouldAsk: Boolean) =
        PreferenceUtils.putBooleanPref(prefs, ASK_USER_TO_LOG_IN_AGAIN, shouldAsk)

    override fun reset() {
        setAskToLogInAgain(false)
    }

    /**
     * Reads the prompt flag. Example: flag true and no account gives true; flag true with an
     * account loaded writes false and returns false.
     */
    override fun isEnabled(): Boolean {
        val pref = prefs.getBoolean(ASK_USER_TO_LOG_IN_AGAIN, false)
        return if (pref && settings != null) {
            // A signed-in user no longer needs to be asked to log in again
            setAskToLogInAgain(false)
            false
        } else {
            pref
        }
    }

    override suspend fun refresh() {
        mutex.withLock {
            refreshTokens()
        }
    }

    /**
     * Requests a verification email, with the locale taken from the stored weather language and
     * defaulting to en. No mutex is needed because no account state changes.
     */
    override suspend fun fetchToken(email: String) {
        val locale = prefs.getString("dralalio.launcher.key.WEATHER_LANGUAGE", "en")

        val request = VerifyEmailRequest(email, locale)
        val serializer = VerifyEmailRequest.serializer()
        withContext(Dispatchers.IO) {
            val successMap = prefs
            // The device ID is created once from a random UUID and stored, so later calls reuse
            // it.
            val deviceId: String = successMap.getString("dralalio.launcher.key.srk3hJ8LmM", null)
                ?: UUID.randomUUID().toString().also {
                    successMap.edit()
                        .putString("dralalio.launcher.key.srk3hJ8LmM", it)
                        .apply()
                }

            // Combines the stored ID with the platform ANDROID_ID into the value sent as deviceId.
            val userAgent: String = DeviceIds.combine(
                deviceId,
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            )

            api.send(
                url = "https://service.example/api/v2/account/verify-email",
                payload = request,
                requestSerializer = serializer,
                deviceId = userAgent,
            )
        }
    }

    /**
     * Returns without a request when no account is loaded. Otherwise it sends the stored session
     * and device ID to the refresh endpoint and maps failures to VeException codes. Only the
     * mismatch case and a 401 clear the stored account first.
     */
    private suspend fun refreshTokens() {
        val userData = settings ?: return
        val session = userData.session
        val rpcSession = withContext(Dispatchers.IO) {
            DecoderSession.load(context, prefs)
        }

        val request = HttpRequest.Builder()
            .url("https://service.example/api/v2/account/refresh")
            .header("X-Device-ID", rpcSession.deviceId)
            .header("X-Session", session)
            .build()

        val response = try {
            withContext(Dispatchers.IO) {
                api.execute(request, AuthenticationResponse.serializer())
            }
        } catch (e: ServerConnectionException) {
            // Example: an HttpException with status 502 becomes VeException(1). A 400 with any
            // other error code becomes 12, and an unlisted status becomes 3.
            when (e) {
                is HttpException -> {
                    when (e.statusCode) {
                        400 -> {
                            if (e.errorResponse?.code == DEVICE_ID_SESSION_MISMATCH) {
                                // The mutex is already held here, so the session is cleared directly
                                clearSessionState()
                                throw VeException(15, e)
                            } else {
                                throw VeException(12, e)
                            }
                        }

                        401 -> {
                            clearSessionState()
                            throw VeException(14, e)
                        }

                        502, 504 -> throw VeException(1, e)
                        else -> throw VeException(3, e)
                    }
                }

                else -> {
                    // A non-HTTP failure maps to 3 if the response could not be parsed, and to 0
                    // otherwise.
                    throw VeException(
                        if (e is InvalidServerResponse) {
                            3
                        } else {
                            0
                        }, e
                    )
                }
            }
        }

        saveSession(response.token, rpcSession)
    }

    // Returns false when the stored user data could not be deleted
    private suspend fun clearSessionState(): Boolean {
        val wasError = withContext(Dispatchers.IO) {
            try {
                File(context.filesDir, "niagarald_data").let { file ->
                    if (file.exists()) {
                        file.delete()
                    }
                }
                false
            } catch (e: SecurityException) {
                ErrorLogger.logExceptionWithoutContext(e)
                true
            }
        }

        if (wasError) {
            return false
        }

        // writeUserData runs on Main, so listeners are notified there; the caller keeps holding
        // the mutex across this switch.
        withContext(Dispatchers.Main) {
            writeUserData(null)
        }

        WorkManager.getInstance(context).cancelUniqueWork(
            REFRESH_PERIODICALLY
        )
        return true
    }

    /**
     * The token is decoded and checked for expiry before any state changes, so a bad token leaves
     * the previous account in place. The file is written last, so a write failure throws after
     * memory and the worker have already been updated.
     */
    private suspend fun saveSession(response: String, remoteConfig: DecoderSession) {
        val userData = withContext(Dispatchers.IO) {
            remoteConfig.jwtDecoder(response)
        } ?: throw VeException(4, null)

        if (isExpired(userData.token)) {
            throw VeException(2, null)
        }

        withContext(Dispatchers.Main) {
            writeUserData(userData)
        }

        // A missing remote value defaults to one day. The same interval is used as the initial
        // delay, so the first refresh waits a full period.
        val refreshInterval = config.getLong(REFRESH_INTERVAL) ?: AlarmManager.INTERVAL_DAY
        val refreshWork = PeriodicWorkRequestBuilder<RefreshNiagaraldUserDataWorker>(
            refreshInterval,
            TimeUnit.MILLISECONDS,
        ).setInitialDelay(
            refreshInterval,
            TimeUnit.MILLISECONDS,
        ).setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.UNMETERED)
                .setRequiresBatteryNotLow(true)
                .build()
        ).setBackoffCriteria(
            BackoffPolicy.EXPONENTIAL,
            1,
            TimeUnit.HOURS,
        ).build()
        // REPLACE swaps out any existing schedule, so repeated sign-ins leave a single worker.
        // await suspends until the enqueue completes.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                REFRESH_PERIODICALLY,
                ExistingPeriodicWorkPolicy.REPLACE,
                refreshWork
            )
            .await()

        val file = File(context.filesDir, "niagarald_data")
        val success = withContext(Dispatchers.IO) {
            userData.writeToFile(file)
        }

        if (!success) {
            throw VeException(5, null)
        }

        PrefsLog.log("Successfully persisted user data for ${userData.email} with ${userData.settings}")
    }

    /**
     * Precondition: the mutex is locked. A new account clears the prompt flag. Listeners hear only
     * of a settings change, with null counted as all-false; for example, signing out from an
     * account whose settings are all false notifies no one.
     */
    private fun writeUserData(userData: JwtDecoder?) {
        val result = mutex.isLocked
        if (!result) {
            throw IllegalStateException("Writing user data not allowed without holding mutex")
        }

        if (userData != null && isEnabled) {
            setAskToLogInAgain(false)
        }

        val oldSettings = userDataRef.get()?.settings ?: newDefaultSettings()
        val newSettings = userData?.settings ?: newDefaultSettings()
        userDataRef.set(userData)
        if (oldSettings != newSettings) {
            for (listenerImpl in listeners) {
                listenerImpl.onSettingsChanged(newSettings)
            }
        }
    }

    /**
     * Each call returns a fresh AtomicBoolean set to false.
     */
    object NewFlagFactory : () -> Any? {
        override fun invoke(): Any? = BooleanFlag(false)
    }

    /**
     * Under the mutex, installs an already decoded account. A mismatched accountId throws before
     * anything changes. Unlike saveSession, this writes no file and schedules no worker.
     */
    suspend fun loginCheckAndClear(jwt: JwtDecoder) = mutex.withLock {
        val validator = this.getSettings()
        if (validator != null) {
            // A stored account may only be replaced by the same account.
            if (jwt.accountId != validator.accountId) {
                throw VeException(4, null)
            }
        }
        this.writeUserData(jwt)
    }

    /**
     * Delegates to TokenVerification.load with the context and preferences.
     */
    suspend fun loadSessionState() = PurchaseSupport.load(context, prefs)

    /**
     * Delegates to TokenVerification.load with the same arguments as loadSessionState.
     */
    suspend fun loadPurchaseState() = PurchaseSupport.load(context, prefs)

    suspend fun decodeJwt(token: String, validator: PurchaseSupport.DecoderSession) =
        JwtDecoder.decode(token, validator)

    /**
     * Runs the given request through api.request and parses an AuthenticationResponse, without
     * taking the mutex.
     */
    suspend fun checkAuthentication(request: HttpRequest) =
        api.request(request, AuthenticationResponse.serializer())

    /**
     * Clears the in-memory account and sets the prompt flag. The stored file and the periodic
     * worker are left in place.
     */
    suspend fun logoutAndPrompt() {
        // writeUserData may only run while the mutex is held.
        mutex.withLock {
        this.writeUserData(null)
        PreferenceUtils.putBooleanPref(
            prefs,
            "dralalio.launcher.key.ASK_USER_TO_LOG_IN_AGAIN",
            true
        )
        }
    }

    /**
     * Holds the preference key, unique work name, remote config key and server error code used
     * above.
     */
    companion object {
        private const val ASK_USER_TO_LOG_IN_AGAIN = "dralalio.launcher.key.ASK_USER_TO_LOG_IN_AGAIN"
        private const val REFRESH_PERIODICALLY = "NiagaraldUserDataRefreshWork.Periodically"
        private const val REFRESH_INTERVAL = "niagarald_jwt_refresh_interval"
        private const val DEVICE_ID_SESSION_MISMATCH = "DEVICE_ID_SESSION_MISMATCH"
    }
}
