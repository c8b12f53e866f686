package app.di

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Caches the analytics preference and keeps Firebase Analytics and Crashlytics collection in line
 * with it whenever the stored value changes.
 */
class AnalyticsPrefs(context: Context, val prefs: SharedPreferences, val consent: DefaultLauncherChecker) :
    AnalyticsLogger,
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Read once at construction; after that it changes only through the preference listener, so
     * events check a field rather than reading prefs each time.
     */
    var analyticsEnabled: Boolean = isAnalyticsEnabled()
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    init {
        // Registered for the object's lifetime; setAnalyticsEnabled reaches the cached flag only
        // through this callback.
        prefs.registerOnSharedPreferenceChangeListener(this)
    }

    override fun isAnalyticsEnabled(): Boolean {
        return prefs.getBoolean("dralalio.launcher.key.ANALYTICS", false)
    }

    /**
     * Both must agree: the stored preference must be on and the consent checker must not suppress
     * analytics.
     */
    override fun shouldLogEvents(): Boolean = analyticsEnabled && !consent.suppressesAnalytics()

    override fun logEvent(name: String?, params: Bundle?) {
        if (shouldLogEvents()) {
            firebaseAnalytics.WxSraNmVWb3V88HqB.logEventInternal(null, name, params, false, true, null)
        }
    }

    override fun setAnalyticsEnabled(enabled: Boolean) {
        prefs.putBooleanPref("dralalio.launcher.key.ANALYTICS", enabled)
    }

    override suspend fun fetchInstanceId() = withContext(Dispatchers.IO) { firebaseAnalytics.getFirebaseInstanceId() }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (key == "dralalio.launcher.key.ANALYTICS") {
            // Refreshed before anything below, so later logEvent calls see the new value.
            analyticsEnabled = isAnalyticsEnabled()
            // Pass the new setting on to Firebase Analytics and Crashlytics
            val measurement = firebaseAnalytics.WxSraNmVWb3V88HqB
            measurement.executor.execute(EnabledStateTask(measurement, analyticsEnabled, 0))
            // The extra disabled task runs only when turning analytics off; turning it on needs
            // only the enabled-state task.
            if (!analyticsEnabled) {
                val measurementClient = firebaseAnalytics.WxSraNmVWb3V88HqB
                measurementClient.executor.execute(AnalyticsDisabledTask(measurementClient))
            }
            val arbiter = CrashReporting.getInstance().core.collectionArbiter
            // Never null here, so the default-reading branch is not taken and the value is always
            // written explicitly to the Crashlytics prefs.
            val explicitValue: Boolean? = analyticsEnabled
            synchronized(arbiter) {
                if (explicitValue != null) {
                    arbiter.defaultInUse = false
                }
                val resolved: Boolean?
                if (explicitValue != null) {
                    resolved = explicitValue
                } else {
                    val app = arbiter.app
                    app.checkAlive()
                    resolved = arbiter.readDefault(app.context)
                }
                arbiter.collectionEnabled = resolved
                val editor = arbiter.prefs.edit()
                if (explicitValue != null) {
                    editor.putBoolean("firebase_crashlytics_collection_enabled", explicitValue)
                } else {
                    editor.remove("firebase_crashlytics_collection_enabled")
                }
                editor.apply()
                // Keeps the gate task in step with the flag: it is completed once when collection
                // turns on, and replaced with a fresh task when it turns off after completion.
                synchronized(arbiter.taskLock) {
                    if (arbiter.isCollectionEnabled()) {
                        if (!arbiter.taskCompleted) {
                            arbiter.enabledTask.complete(null)
                            arbiter.taskCompleted = true
                        }
                    } else if (arbiter.taskCompleted) {
                        arbiter.enabledTask = TaskSource()
                        arbiter.taskCompleted = false
                    }
                }
            }
        }
    }
}
