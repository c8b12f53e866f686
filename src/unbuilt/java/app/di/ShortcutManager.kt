/*
 * Updates shortcut state kept in a transactional cache and in a platform shortcut store.
 * FlagToggler runs inside a CacheKeyMapper session: it rereads the item and writes only when bit
 * 0x200 differs from the requested value. scheduleFlag branches on actionType. Type 0 goes to the
 * shortcut store on the main dispatcher, and other types delete the cached entry in a transaction.
 * Both session lambdas report SQLException and do not rethrow it.
 */
package app.di

import android.database.SQLException
import kotlinx.coroutines.withContext

class ShortcutManager {

    // Sets or clears bit 0x200 of the stored entry's flags when it differs from the requested state
    class FlagToggler(
        val item: ShortcutItem,
        val flag: Boolean,
        val manager: ShortcutManager
    ) : (CacheKeyMapper.Session) -> Unit {
        /**
         * Edits a copy of the session's current entry. For example, flags 0x201 with flag false
         * become 0x001.
         */
        override fun invoke(session: CacheKeyMapper.Session) {
            val refreshed = session[item].createCopy()
            val currentlySet = (refreshed.flags and 0x200) == 0x200
            if (currentlySet != flag) {
                // The snapshot is taken only when a change will be written, and before the flags
                // are altered.
                manager.folderSnapshot.snapshot()
                val current = refreshed.readFlags()
                val updated = if (flag) current or 0x200 else current and 0x200.inv()
                refreshed.writeFlags(updated)
                try {
                    session.update(refreshed)
                } catch (error: SQLException) {
                    ExceptionLogger.instance.reportException(error, null)
                }
            }
        }
    }

    object FlagCheckPredicate : (Any?) -> Boolean {
        /**
         * Any value that is not a ShortcutEntity throws ClassCastException. Since 32 equals the
         * 0x20 mask, this tests that single bit.
         */
        override fun invoke(value: Any?): Boolean =
            ((value as ShortcutEntity).flags and 0x20) == 32
    }

    fun booleanResult(value: Boolean): Boolean = value

    fun fetchItem(item: ShortcutItem) = cacheKeyMapper[item]

    suspend fun scheduleFlag(pinned: Boolean, item: ShortcutItem) {
        if (item.actionType == 0) {
            // On older platform levels, a type 0 item is left unchanged.
            if (AndroidVersions.instance.isAtLeastNougatMr1) {
                withContext(Dispatchers2.main) {
                    shortcutStore.setScheduled(item.target, item.className, pinned)
                }
            }
        } else {
            // Non-zero types can only be unpinned; passing true throws IllegalArgumentException.
            require(!pinned)
            // Removes the stored entry inside a transaction
            val session: (CacheKeyMapper.Session) -> Unit = { session ->
                val latest = session[item]
                try {
                    session.remove(latest.key)
                } catch (error: SQLException) {
                    ExceptionLogger.instance.reportException(error, null)
                }
            }
            cacheKeyMapper.runTransaction(10, session)
        }
    }

    fun suspendWaitLambda() = shortcutStore.isAvailable()

}
