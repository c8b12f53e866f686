package app.di

import b.ShortcutManager

/**
 * Works out, when the shortcut store starts, which packages' deep shortcuts changed while the
 * launcher was not running: the stored rows against what the launcher-apps service lists now (a
 * shortcut added or removed, or changed since its row was written).
 */
class ShortcutSynchronizer(
    private val manager: ShortcutManager,
    private val launcherApps: Analytics,
    private val shortcutDao: PageDao,
) {
    fun synchronize(): List<PackageInfo> {
        val stored = shortcutDao.listChunks().associate { Triple(it.packageName, it.shortcutId, it.user) to it.timeStamp }
        val listed = launcherApps.getShortcutIds().associate {
            Triple(it.packageName, it.id(), manager.userHelper.getSerialNumber(it.user)) to it.timestamp
        }
        val changed = LinkedHashSet<PackageInfo>()
        for ((key, time) in listed) {
            if (stored[key] != time) {
                changed.add(PackageInfo(key.first, key.third))
            }
        }
        for (key in stored.keys - listed.keys) {
            changed.add(PackageInfo(key.first, key.third))
        }
        return changed.toList()
    }
}
