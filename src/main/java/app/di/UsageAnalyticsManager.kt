package app.di

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import androidx.core.content.edit
import androidx.work.WorkManager
import dralalio.launcher.backend.model.common.TakeoutRequestErrorResponse
import dralalio.launcher.backend.model.common.TakeoutRequestOkResponse
import dralalio.launcher.model.HomeActivityLifecycleCallbacks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.Request as HttpRequest
import app.di.ActivityCallbacks as Callbacks
import app.di.FeedRepository as Clock

/**
 * Keeps usage-analytics settings in SharedPreferences and reacts to preference changes, activity
 * callbacks and usage-data changes, mostly by starting a usage report; it registers itself as a
 * listener while it is being constructed.
 */
class UsageAnalyticsManager(
    private val context: Context,
    val preferences: SharedPreferences,
    val remoteConfig: RemoteConfig,
    private val apiClient: PermissionManager2,
    val requestExecutor: Delayable,
    private val contentIndex: ContentIndex,
    private val featurePreviewManager: FeaturePreviewManager,
    clock: Clock,
    val eventLogger: AnalyticsLogger,
    hooks: ActivityHooks,
    private val usageReporter: UsageReporter,
    val usageSource: DialogHost
) : ViewModelBase(intArrayOf(9)), Callbacks, OnSharedPreferenceChangeListener {
    /**
     * Keys shared by the getters, the setters and the preference change listener below.
     */
    companion object {
        private const val advancedAnalyticsEnabledKey = "dralalio.launcher.key.ADVANCED_USAGE_ANALYTICS_ENABLED"
        private const val disablePhoneOveruseSurveyKey = "disable_phone_overuse_survey"
        private const val nextUsageReportTimeKey: String = "dralalio.launcher.key.NEXT_USAGE_REPORT_TIME"
    }

    /** The permission checks; shouldShowRationale() tells whether usage access is granted. */
    val permissions: PermissionManager2 get() = apiClient

    /** The usage source, asked to reload by AtAGlanceController's usage-stats row. */
    val loader: UsageSource get() = usageReporter.usageSource

    /**
     * Fixed at construction, so a later call to setOveruseSurveyEnabled changes the stored
     * preference but not this value.
     */
    val showOveruseSurvey: Boolean

    init {
        val overuseSurveyEnabledKey = "dralalio.launcher.key.SHOW_PHONE_OVERUSE_SURVEY"

        // True only when the stored flag is set and remote config does not map the disable key to
        // true; a missing remote value does not disable the survey.
        showOveruseSurvey = preferences.getBoolean(overuseSurveyEnabledKey, false) &&
                remoteConfig[disablePhoneOveruseSurveyKey] != true

        val callbacks: HomeActivityLifecycleCallbacks = hooks.getLifecycleCallbacks()
        // Checked before adding so the manager is not listed twice in the shared listener list.
        if (!callbacks.listeners.contains(this)) {
            callbacks.listeners.add(this)
        }
        clock.addListener(this)

        // Registered before the default is written below, so that write also reaches
        // onSharedPreferenceChanged, which ignores every key except the advanced-analytics one.
        preferences.registerOnSharedPreferenceChangeListener(this)
        // On first run the survey flag defaults to whether advanced analytics is on.
        // showOveruseSurvey has already read false for the missing key, so this default only shows
        // up in a later construction.
        if (!preferences.contains(overuseSurveyEnabledKey)) {
            setOveruseSurveyEnabled(isAdvancedAnalyticsEnabled())
        }
    }

    /**
     * A missing key reads as 0 and gives false. A count of 3200 gives 3200 / 128 = 25, which is
     * not above 25, so the result is false; 3201 gives about 25.008 and true.
     */
    val isHighUsage: Boolean
        get() {
            return preferences.getInt("dralalio.launcher.key.HIGH_USAGE_COUNT_v2", 0).toFloat() /
                    128f > 25f
        }

    /**
     * Set by reportUsage and compared in onComplete. Starting at 0 means the first onComplete
     * always reports, because the current time minus 0 far exceeds two hours.
     */
    var lastReportTime: Long = 0

    fun isAdvancedAnalyticsEnabled(): Boolean {
        return preferences.getBoolean(advancedAnalyticsEnabledKey, false)
    }

    /**
     * Builds a request keyed by the stored UUID and runs it on the IO dispatcher. The first lambda
     * decodes a success body; the second decodes an error body and throws it as
     * TakeoutRequestException.
     */
    suspend fun requestTakeout(): TakeoutRequestOkResponse {
        val uuid = UsageModel(preferences).uuid.toString()
        // The token is computed from the UTF-8 bytes of the UUID string on the Default dispatcher,
        // off the caller's thread.
        val apiToken = withContext(Dispatchers.Default) {
            createApiToken(uuid.toByteArray(Charsets.UTF_8))
        }
        val request = HttpRequest.Builder().apply {
            url("https://launcher.example/api/request-takeout/${uuid}")
            header("X-Launcher-APIToken", apiToken.toString())
        }.build()
        return withContext(Dispatchers.IO) {
            requestExecutor.executeParsedOrError(request, {
                Json.decodeFromString(TakeoutRequestOkResponse.`$serializer`.INSTANCE, it)
            }) {
                throw TakeoutRequestException(
                    Json.decodeFromString(TakeoutRequestErrorResponse.`$serializer`.INSTANCE, it)
                )
            }
        }
    }

    class TakeoutRequestException(val response: TakeoutRequestErrorResponse) :
        Exception("Reason that takeout request failed: ${response.error}")

    /**
     * Writes only the stored preference; the showOveruseSurvey property keeps its constructed
     * value.
     */
    fun setOveruseSurveyEnabled(showOveruseSurvey: Boolean) {
        val overuseSurveyEnabledKey = "dralalio.launcher.key.SHOW_PHONE_OVERUSE_SURVEY"
        PreferenceUtils.putBooleanPref(preferences, overuseSurveyEnabledKey, showOveruseSurvey)
    }

    /**
     * The edit extension applies asynchronously by default, so the value is not guaranteed to be
     * on disk when this returns.
     */
    fun setNextUsageReportTime(time: Long) {
        preferences.edit {
            putLong(nextUsageReportTimeKey, time)
        }
    }

    /**
     * Writing this key triggers onSharedPreferenceChanged, which does the enable or disable side
     * work.
     */
    fun setAdvancedUsageAnalyticsEnabled(enabled: Boolean) {
        PreferenceUtils.putBooleanPref(preferences, advancedAnalyticsEnabledKey, enabled)
    }

    fun reportUsage() {
        lastReportTime = System.currentTimeMillis()

        val reporter = usageReporter
        // The job is created for its side effects only.
        UsageReportJob(
            reporter.context,
            reporter.preferences,
            reporter.workManager,
            reporter.usageSource,
            reporter.contentIndex
        )
    }

    /**
     * 1000 * 60 * 60 * 2 = 7,200,000 ms, which fits in an Int.
     */
    override fun onComplete() {
        // Upload a new report at most every two hours.
        if (System.currentTimeMillis() - lastReportTime >= 1000 * 60 * 60 * 2) {
            reportUsage()
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // Every other key is ignored.
        if (key == advancedAnalyticsEnabledKey) {
            if (isAdvancedAnalyticsEnabled()) {
                UsageStatsLoader.notifyReady(this, context, fetchUsageStats = false)
                eventLogger.logEvent("usage_analytics_enabled")
            } else {
                // Disabling analytics replaces the stored UUID, so later takeout requests carry a
                // new identifier.
                UsageModel(sharedPreferences).let { model ->
                    model.uuid = model.createUuid()
                }

                // Cancels any queued upload work by its unique work name.
                val workManager = WorkManager.getInstance(context)
                workManager.cancelUniqueWork("CustomIconUploadWork.OneTime")
                workManager.cancelUniqueWork("UsageReportUploadWork.Weekly")

                // Writes false only when the flag is currently stored as true, avoiding a
                // redundant write.
                if (preferences.getBoolean("dralalio.launcher.key.SHOW_PHONE_OVERUSE_SURVEY", false)) {
                    setOveruseSurveyEnabled(false)
                }
                eventLogger.logEvent("usage_analytics_disabled")
            }
        }
    }

    override fun onUsageStatsRefreshed() {
        // noop
    }

    override fun onUsageDataChanged(
        currentForegroundApp: FeedList?,
        allApps: List<LauncherItem>,
        allWidgets: List<LauncherItem>,
        newApps: Collection<LauncherItem>,
        newWidgets: Collection<LauncherItem>,
        updated: Boolean
    ) {
        // Only additions trigger a report; removals, or updated alone, do not.
        if (newApps.isNotEmpty() || newWidgets.isNotEmpty()) {
            // We have new items.  Upload a new report
            reportUsage()
        }
    }

    /**
     * Reads both values once at construction, so a bucketer reflects the count at the time it was
     * created.
     */
    class UsageBucketer(usageAnalytics: UsageAnalyticsManager) {
        val enabled = usageAnalytics.isHighUsage
        val highUsageCount = usageAnalytics.preferences.getInt("dralalio.launcher.key.HIGH_USAGE_COUNT_v2", 0).toDouble()

        fun bucket(item: LauncherItem): Int? {
            if (!enabled) { return null }

            // Ratio of the item's priority to the high-usage count. For example, a count of 4000
            // and a priority of 30 give 0.0075, which is bucket 1. When enabled is true the count
            // exceeds 3200, so the divisor is never zero.
            val usage = item.priority.toDouble() / highUsageCount
            return when {
                usage < 0.005 -> 0
                usage < 0.01 -> 1
                usage < 0.04 -> 2
                usage < 0.07 -> 3
                else -> 4
            }
        }
    }
}
