/*
 * Keeps an analytics on/off flag in shared preferences and gates Firebase event logging on it. The
 * flag is read once at construction and then refreshed by the preference listener registered in
 * init, which also forwards the new value to Firebase collection. setAnalyticsEnabled only writes
 * the preference and relies on that listener for the rest.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import app.di.Clock2 as DefaultLauncherChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AnalyticsPrefs(context: Context, val prefs: SharedPreferences, val consent: DefaultLauncherChecker) :
    AnalyticsLogger,
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * The setter's JVM name is changed so it does not clash with the interface method
     * setAnalyticsEnabled(Boolean) declared below.
     */
    @set:JvmName("updateAnalyticsEnabled")
    var analyticsEnabled: Boolean = isAnalyticsEnabled()
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    init {
        prefs.registerOnSharedPreferenceChangeListener(this)
    }

    override fun isAnalyticsEnabled(): Boolean {
        // An unset preference reads as false, so analytics stays off until it is enabled.
        return prefs.getBoolean("dralalio.launcher.key.ANALYTICS", false)
    }

    override fun shouldLogEvents(): Boolean = analyticsEnabled && !consent.suppressesAnalytics()

    override fun logEvent(name: String?, params: Bundle?) {
        if (shouldLogEvents()) {
            firebaseAnalytics.WxSraNmVWb3V88HqB.logEventInternal(null, name, params, false, true, null)
        }
    }

    override fun setAnalyticsEnabled(enabled: Boolean) {
        PreferenceUtils.putBooleanPref(prefs, "dralalio.launcher.key.ANALYTICS", enabled)
    }

    override suspend fun fetchInstanceId() = withContext(Dispatchers.IO) { firebaseAnalytics.getFirebaseInstanceId() }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (key == "dralalio.launcher.key.ANALYTICS") {
            analyticsEnabled = isAnalyticsEnabled()
            // Pass the new setting on to Firebase Analytics (Crashlytics is not part of this build)
            firebaseAnalytics.setAnalyticsCollectionEnabled(analyticsEnabled)
        }
    }
}
