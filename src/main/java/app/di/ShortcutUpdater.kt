/*
 * Reconciles stored shortcut records with the shortcuts the provider reports, package by package,
 * inside the transaction that updateChannel.query hands to its block. Stored rows whose id is
 * still reported are rewritten when timestamp or flags differ or forceUpdate is set, with old and
 * new entities passed through copyShortcutFields. Stored rows with no match are destroyed by page
 * id. Reported shortcuts left unmatched are created as new items.
 */
package app.di

import android.database.SQLException
import app.di.PackageInfo as PackageInfo2
import app.di.Analytics as DialogProvider
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShortcutUpdater(
    startUpdate: Boolean,
    private val forceUpdate: Boolean,
    private val packages: List<PackageInfo2>,
    database: Database,
    scope: CoroutineScope,
    scheduler: Scheduler,
    private val shortcutProvider: DialogProvider,
    private val userResolver: UserResolver,
    private val updateChannel: CacheKeyMapper,
) {
    private val shortcutDao = database.pageDao
    private val shortcutStore = scheduler.createConverter()

    init {
        if (startUpdate) {
            // The constructor returns without waiting for the update to run or finish.
            scope.launch { updateShortcuts() }
        }
    }

    suspend fun updateShortcuts() {
        // Every create and destroy below goes through the transaction passed to this block.
        updateChannel.query(15) { transaction ->
            AppLog.log("updatingShortcuts of packages: $packages")
            for (info in packages) {
                val userId = info.userId
                val userHandle = userResolver.resolveUser(userId)
                // A failed lookup skips only this package, and the loop continues with the next
                // one.
                val dbShortcuts = try {
                    shortcutDao.findChunks(info.packageName, userId)
                } catch (e: Exception) {
                    ErrorLogger.logException(e)
                    continue
                }

                // A user id that does not resolve skips the package without changes.
                if (userHandle == null) {
                    continue
                }

                val currentShortcuts = shortcutProvider.getShortcutsForPackage(info.packageName, userHandle)
                if (currentShortcuts.isEmpty()) {
                    // An empty result without host permission ends the whole block, so later
                    // packages are not processed. With permission, an empty result means every
                    // stored row for this package is destroyed.
                    if (!shortcutProvider.hasShortcutHostPermission()) {
                        return@query
                    }
                }
                // This is a mutable copy: matched entries are removed, so whatever remains
                // afterwards is new.
                val newShortcuts = ArrayList(currentShortcuts)
                for (item in dbShortcuts) {
                    // index of the last current shortcut with the same id, -1 if there is none
                    var foundIndex = -1
                    newShortcuts.forEachIndexed { i, shortcutInfo ->
                        if (item.shortcutId == shortcutInfo.id()) {
                            // For example, the same id with stored timestamp 5 and reported
                            // timestamp 7 triggers a rewrite. Equal timestamp and flags skip the
                            // rewrite unless forceUpdate is set.
                            if (item.timeStamp != shortcutInfo.timestamp || item.flags != shortcutInfo.flags || forceUpdate) {
                                try {
                                    val oldShortcutEntity =
                                        shortcutDao.findPage(item.packageName, item.shortcutId, item.user)
                                    if (oldShortcutEntity != null) {
                                        val shortcutEntity = ShortcutConverter.fromShortcutInfo(shortcutStore, shortcutInfo, false, null, 0, 8)
                                        shortcutStore.copyShortcutFields(oldShortcutEntity, shortcutEntity)
                                        transaction.createShortcutItem(shortcutEntity)
                                    } else {
                                        ErrorLogger.logException(IllegalStateException("oldShortcutEntity is null"))
                                    }
                                } catch (e: SQLException) {
                                    ErrorLogger.logException(e, null)
                                }
                            }
                            // The match is recorded even when no rewrite happened, so the row is
                            // neither destroyed nor added again.
                            foundIndex = i
                        }
                    }
                    if (foundIndex >= 0) {
                        newShortcuts.removeAt(foundIndex)
                    } else {
                        try {
                            // No reported shortcut has this id, so the stored row's page is
                            // destroyed. A null page id does nothing.
                            val pageId = shortcutDao.findPageId(item.packageName, item.shortcutId, item.user)
                            if (pageId != null) {
                                transaction.destroy(RestoreRequest(pageId, 2))
                            }
                        } catch (e: SQLException) {
                            ErrorLogger.logException(e, null)
                        }
                    }
                }
                if (newShortcuts.isNotEmpty()) {
                    AppLog.log("added: %s", newShortcuts)
                    for (shortcutInfo2 in newShortcuts) {
                        try {
                            // Failures are logged one shortcut at a time, so one bad entry does
                            // not stop the rest.
                            transaction.createShortcutItem(ShortcutConverter.fromShortcutInfo(shortcutStore, shortcutInfo2, false, null, 0, 12))
                        } catch (e: Exception) {
                            ErrorLogger.logException(e)
                        }
                    }
                }
            }
        }
    }
}
