package app.di

/** Where a newly created shortcut is placed (b/ShortcutManager adds the pinned item to it). */
interface ItemContainer {
    fun add(item: ShortcutItem)
}
