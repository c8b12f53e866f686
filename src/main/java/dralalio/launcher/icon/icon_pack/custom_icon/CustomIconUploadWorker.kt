/*
 * Sends custom icon selections stored in the database to a server as a background job, then
 * deletes those rows locally. doWork first checks the assistant setting, analytics consent and a
 * remote flag. It then reads only rows dated between the assistant's enabled date and six hours
 * before now. Each row becomes a CustomIconInfo through a shortcut lookup, and the list is posted
 * as JSON. Local rows are removed only after the POST call returns normally.
 */
package dralalio.launcher.icon.icon_pack.custom_icon

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.di.AnalyticsLogger
import app.di.CacheKeyMapper
import app.di.Delayable
import app.di.RemoteConfig as FeatureFlags3
import app.di.IconAssistantSettings
import app.di.IconShapeManager
import app.MediaTypes
import kotlinx.serialization.json.Json as ServiceDefinitionP
import dralalio.launcher.backend.model.common.CustomIconInfo
import dralalio.launcher.savesystem.Database
import dralalio.launcher.util.ServerCannotBeReachedException
import dralalio.launcher.util.ServerConnectionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CustomIconUploadWorker(
        context: Context,
        workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent {

    companion object {

    }

    /**
     * These injected fields are resolved lazily by Koin on first use, so their definitions must be
     * registered before doWork runs.
     */
    private val jsonEncoder: ServiceDefinitionP by inject()

    private val prefs: IconAssistantSettings by inject()

    private val networkMonitor: AnalyticsLogger by inject()

    private val database: Database by inject()

    private val httpClient: Delayable by inject()

    private val accountManager: IconShapeManager by inject()

    private val iconRepository: CacheKeyMapper by inject()

    private val settings: FeatureFlags3 by inject()

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // If the assistant is off, analytics is not allowed, or the flag is not exactly true, the
        // worker asks for a retry instead of success. This keeps the work scheduled until the
        // conditions hold.
        if (!prefs.assistantEnabled|| !networkMonitor.isAnalyticsEnabled() || settings.get(
                        "allow_custom_icon_upload") != true) {
            return@withContext Result.retry()
        }

        val dbDao = database.saveConfig
        val now = System.currentTimeMillis()

        // A missing date falls back to Long.MAX_VALUE, which makes the check below end the job
        // early, so nothing is sent until the date is stored.
        val enabledDate = prefs.preferences.getLong(
                "dralalio.launcher.key.ICON_ASSISTANT_ENABLED_DATE", Long.MAX_VALUE)
        // 6 hours in milliseconds
        val oneDayAgo = now - 21600000L

        // Example: with now at 100,000,000 the cutoff is 78,400,000, and an enabled date of
        // 80,000,000 is newer than that, so the job succeeds without sending anything.
        if (oneDayAgo <= enabledDate) {
            return@withContext Result.success()
        }

        // The query covers the window from the enabled date to the cutoff, limited to the current
        // icon pack package or an empty value.
        val iconRefs = dbDao.queryIcons(enabledDate, oneDayAgo, accountManager.iconPackPackageOrEmpty)

        if (iconRefs.isEmpty()) {
            return@withContext Result.success()
        }

        val icons = mutableListOf<CustomIconInfo>()

        // Rows whose shortcut lookup returns null are left out, so the list can be shorter than
        // iconRefs or even empty, and an empty list is still posted.
        iconRefs.forEach { iconRef ->
           val item = iconRepository.getAppShortcut(iconRef.key.id, false)
            val iconInfo = item?.let {
                CustomIconInfo(
                        userId = it.userId,
                        packageName = it.packageTarget.packageName,
                        iconName = iconRef.key2,
                        iconPackage = iconRef.badgeComponent,
                        iconPath = iconRef.index,
                        iconId = iconRef.key4,
                        iconRevision = iconRef.lastUpdated
                )
            }
            iconInfo?.let {
                icons += it
            }
        }

        val body = jsonEncoder.encodeToString(ListSerializer(CustomIconInfo.serializer()), icons)
                .toRequestBody(MediaTypes.JSON)

        val request = Request.Builder().apply {
            url("https://icons.example/api/custom-icon-selections")
            post(body)
        }.build()

        try {
            // An unreachable server ends the work for good, a connection error asks WorkManager to
            // retry, and any other exception is not caught here.
            httpClient.executeAndIgnore(request)
        } catch (e: ServerCannotBeReachedException) {
            return@withContext Result.failure()
        } catch (e: ServerConnectionException) {
            return@withContext Result.retry()
        }

        // Deletion walks iconRefs rather than icons, so rows that were skipped while mapping are
        // deleted as well.
        iconRefs.forEach { ref ->
            dbDao.deleteIcon(ref.id)
        }

        return@withContext Result.success()
    }

}
