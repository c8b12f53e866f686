/*
 * Rebuilds the stored shortcut pages from the current user profiles inside one transaction. It
 * queues removal of every existing page of type 0, then converts each profile's shortcuts and
 * saves them. If either step fails with SQLException, the error is reported and the sync returns
 * false.
 */
package app.di

import android.database.SQLException
import dralalio.launcher.savesystem.Database

class ProfileSyncer(
    val scope: Scheduler,
    val database: Database,
    val profileDao: CacheKeyMapper,
    val userManager: UserResolver,
    val profileMapper: Analytics
) {
    // Updates the profile info in the database
    suspend fun syncProfiles(): Boolean {
        // Set only inside the transaction block, once both the clearing and the save have finished
        // without SQLException.
        var ready = false
        profileDao.runInTransaction(9) { queue ->
            val pageConverter = scope.converter()
            val pageDao = database.pageDao()
            val cleared = try {
                // An empty id list becomes null and skips the loop, but cleared is still Unit, so
                // an empty table does not stop the save.
                pageDao.idsOfType(0)
                    .ifEmpty { null }
                    ?.forEach {
                        queue.emit(RestoreHelper(it, 2))
                    }
                Unit
            } catch (e: SQLException) {
                ErrorReporter.report(e, null)
                null
            }
            if (cleared != null) {
                val pages = userManager.getUserProfiles()
                    .flatMap { profileMapper.getItems(it) }
                    .map { pageConverter.fromShortcutInfo(it, false) }
                // Save to database
                val saved = try {
                    // Runs even when no profile has shortcuts, passing an empty list.
                    pageDao.updatePages(pages)
                    Unit
                } catch (e: SQLException) {
                    ErrorReporter.report(e, null)
                    null
                }
                if (saved != null) {
                    ready = true
                }
            }
        }
        return ready
    }
}

// Joins of the first-commit names onto the tree's classes.

private typealias RestoreHelper = RestoreRequest

/**
 * Forwards to query with the same type and block, returning whatever the block returns.
 */
private suspend fun <T> CacheKeyMapper.runInTransaction(type: Int, block: (CacheKeyMapper.Factory) -> T): T = query(type, block)

private fun Scheduler.converter() = createConverter()

private fun Database.pageDao(): PageDao = getPageDao()

private fun PageDao.idsOfType(type: Int) = getPageIds(type)

/** Queues the removal of the stored item [request] (its row is deleted when the transaction ends). */
private fun CacheKeyMapper.Factory.emit(request: RestoreRequest) = destroy(request)

private fun Analytics.getItems(user: android.os.UserHandle) = getShortcutsForUser(user)

private fun ShortcutConverter.fromShortcutInfo(shortcut: DeepShortcut, lookUpId: Boolean) =
    ShortcutConverter.fromShortcutInfo(this, shortcut, lookUpId, null, 0, 12)
