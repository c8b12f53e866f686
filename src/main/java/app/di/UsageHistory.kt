package app.di

import dralalio.launcher.savesystem.Database

/** The launch log (Oc table) as the apps recently opened. */
class UsageHistory(private val database: Database) {
    /** Ids of the apps (item type 0) launched from [since] until now, most recent first, each once, at most [limit]. */
    fun getRecentIds(since: Long, limit: Int): List<Int> =
        database.saveHeader.queryRange(since, System.currentTimeMillis()).asReversed()
            .filter { it.bounds.type == 0 }.map { it.bounds.id }.distinct().take(limit)
}
