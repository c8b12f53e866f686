/*
 * Resolves an app's tags and tag labels by reading cached rows first and falling back to a server
 * fetch, whose result is written back to the cache. loadTags is the only path to the data:
 * loadTagNames and loadTagLabels split its result by flag bit 2, and the dump methods call one of
 * them per package on the IO dispatcher before showing the text in a dialog. Cached rows use flags
 * 0 for a tag, 2 for a label and 1 for a placeholder meaning the server returned neither.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import android.database.SQLException
import dralalio.launcher.backend.model.common.AppInfoResponse
import dralalio.launcher.util.HttpException
import dralalio.launcher.util.ServerCannotBeReachedException
import dralalio.launcher.util.ServerConnectionException
import kotlinx.coroutines.CoroutineScope as AppScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TagRepository(
    val api: SyncController,
    val scope: AppScope,
    val context: Context,
    val prefs: SharedPreferences,
    val entryDao: Delayable,
    val store: FontLoader,
) {
    suspend fun loadTags(packageName: String): List<SimilarApp> {
        try {
            // load from cache first
            val cached = store.queryFonts(packageName)
            if (cached.isNotEmpty()) {
                // flag 1 marks an app that has not been rated
                if (cached.any { (it.flags and 1) == 1 } == true) {
                    return emptyList()
                }
                return cached
            }

            // otherwise fetch from server
            val appInfo = withContext(Dispatchers.IO) {
                // A null response returns empty without caching anything, so the next call fetches
                // again.
                AppInfoFetcher(this@TagRepository, packageName, null).invokeSuspend(Unit) as AppInfoResponse?
            } ?: return emptyList()
            val tags = appInfo.tags
            val tagLabels = appInfo.tagLabels
            val now = System.currentTimeMillis()
            if (tags.isEmpty() && tagLabels.isEmpty()) {
                // To maintain a cache entry for the not-rated state, use an empty string as a dummy tag
                store.fetchFonts(packageName, listOf(SimilarApp(packageName, "", 0, 1, now)))
                return emptyList()
            } else {
                // Each row keeps its index within its own list, so tags [a, b] and labels [x] give
                // rows (a, 0, flags 0), (b, 1, flags 0) and (x, 0, flags 2).
                val outList = ArrayList<SimilarApp>(tags.size + tagLabels.size)
                tags.forEachIndexed { idx, tag ->
                    outList.add(SimilarApp(packageName, tag, idx, 0, now))
                }
                // flag 2 marks a label entry
                tagLabels.forEachIndexed { idx, tagLabel ->
                    outList.add(SimilarApp(packageName, tagLabel, idx, 2, now))
                }
                // Caching here makes later calls take the cache branch above.
                store.fetchFonts(packageName, outList)
                return outList
            }
        } catch (e: SQLException) {
            ExceptionLogger.instance.reportException(e, null)
        } catch (e: ServerConnectionException) {
            // An unreachable server propagates to the caller, an HTTP 404 is silently treated as
            // no tags, and other failures are logged; handled failures write no cache and end in
            // an empty list.
            when {
                e is ServerCannotBeReachedException -> throw e
                e is HttpException -> if (e.statusCode != 404) ErrorLogger.logExceptionWithoutContext(e)
                else -> ErrorLogger.logExceptionWithoutContext(e)
            }
        }
        return emptyList()
    }

    suspend fun loadTagNames(packageName: String): List<String> {
        val tags = loadTags(packageName)
        // The flag-1 placeholder never reaches this filter, because loadTags returns empty
        // whenever it is cached.
        return tags.mapNotNull { if ((it.flags and 2) == 0) it.similarAppPackageName else null }
    }

    suspend fun loadTagLabels(packageName: String): List<String> {
        val tags = loadTags(packageName)
        return tags.mapNotNull { if ((it.flags and 2) != 0) it.similarAppPackageName else null }
    }

    suspend fun dumpTags(dialog: DialogHelper) {
        val msg = withContext(Dispatchers.IO) {
            val builder = StringBuilder()
            // Each entry becomes "package: [labels]" plus a blank line; a cache miss costs one
            // server request per package.
            val installedPkgs = InstalledPackages.entries()
            installedPkgs.forEach {
                val tags = loadTagLabels(it.key)
                builder.append(it.key)
                builder.append(": ")
                builder.append(tags)
                builder.append("\n\n")
            }
            builder
        }
        dialog.show {
            setTitle("Tags")
            setMessage(msg)
        }
    }

    suspend fun dumpTagsTo(dialog: DialogHelper, mapper: CacheKeyMapper) {
        val msg = withContext(Dispatchers.IO) {
            val builder = StringBuilder()
            // Same layout as dumpTags but prefixed with the shortcut description, as "Label (pkg):
            // [x, y]".
            mapper.getAppShortcuts().forEach {
                val pkgName = it.itemInfo.packageName
                val label = it.description
                builder.append(label)
                builder.append(" (")
                builder.append(pkgName)
                builder.append("): ")
                val tags = loadTagLabels(pkgName)
                builder.append(tags)
                builder.append("\n\n")
            }
            builder
        }
        dialog.show {
            setTitle("Tags")
            setMessage(msg)
        }
    }

    suspend fun dumpPackageTags(dialog: DialogHelper, mapper: CacheKeyMapper) {
        val msg = withContext(Dispatchers.IO) {
            val builder = StringBuilder()
            mapper.getAppShortcuts().forEach {
                val pkgName = it.itemInfo.packageName
                val label = it.description
                builder.append(label)
                builder.append(" (")
                builder.append(pkgName)
                builder.append("): ")
                // Lists tag names instead of labels; otherwise identical to dumpTagsTo.
                val tags = loadTagNames(pkgName)
                builder.append(tags)
                builder.append("\n\n")
            }
            builder
        }
        dialog.show {
            setTitle("Tags")
            setMessage(msg)
        }
    }
}
