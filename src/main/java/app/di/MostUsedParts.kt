package app.di

/*
 * The parts MostUsedAppsTask names that are not in the tree: the blocks its UsageEntry.applyScore
 * runs when an item's stored priority (the usage column) differs from its new scaled score, and its
 * ranking order.
 */

/** Stores an app's new scaled score in its App row's usage column (AppShortcut's priority). */
class ScoreFunction(
    private val entry: MostUsedAppsTask.UsageEntry<*>,
    private val factory: CacheKeyMapper.Factory,
) : (LauncherItem) -> Unit {
    override fun invoke(item: LauncherItem) {
        val row = (item as AppShortcut).createSnapshot()
        row.versionCode = entry.scaledScore
        factory.createAppShortcut(row)
    }
}

/** Stores a shortcut's new scaled score in its Shortcut row's usage column (ShortcutItem's priority). */
class ItemFunction(
    private val entry: MostUsedAppsTask.UsageEntry<*>,
    private val factory: CacheKeyMapper.Factory,
) : (LauncherItem) -> Unit {
    override fun invoke(item: LauncherItem) {
        val row = item.database.pageDao.getPageById(item.key.subId) ?: return
        row.count = entry.scaledScore
        factory.createShortcutItem(row)
    }
}

/** The order of the most-used ranking. */
enum class UsageOrder : Comparator<MostUsedAppsTask.UsageEntry<*>> {
    /** The higher score first. */
    BY_SCORE;

    override fun compare(a: MostUsedAppsTask.UsageEntry<*>, b: MostUsedAppsTask.UsageEntry<*>): Int =
        b.score.compareTo(a.score)
}
