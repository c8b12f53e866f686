package app.di

/**
 * Rewrites the stored shortcut inside a transaction: bit 0x1000 of its flags is
 * set while [checked] is false and cleared otherwise, and the loaded item's
 * update time is copied onto it.
 */
suspend fun EditShortcutItem.toggleFlag() {
    keyMapper.query(8) { t ->
        // The !! throws, aborting the transaction, when no shortcut is stored for this key; the
        // snapshot is edited, then written back by createAppShortcut.
        val shortcut = t.createLauncherItem(this@toggleFlag.shortcut as AppShortcut)!!.createSnapshot()
        val item = backupTasks.create()

        val enable = !checked
        val flags = shortcut.iconRes
        // Only bit 0x1000 changes; e.g. flags 0x0003 become 0x1003 when unchecked, and 0x1003
        // become 0x0003 when checked.
        shortcut.iconRes = if (enable) flags or 0x1000 else flags and 0x1000.inv()
        shortcut.cacheBytes = item.lastUpdateTime

        t.createAppShortcut(shortcut)
    }
}
