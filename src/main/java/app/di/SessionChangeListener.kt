/*
 * Waits for a pair change from the section's selected widget feed that carries a non-null new
 * value, then unregisters itself and shows the shortcut as the section's only item; the other
 * callbacks ignore events.
 */
package app.di

import app.di.FeedList as DataRepository

class SessionChangeListener(
    private val section: WidgetOptionsSection,
    private val shortcut: ShortcutItem
) : PairCallback {

    override fun apply(repo: DataRepository?, oldValue: LauncherItem?, newValue: LauncherItem?) {
        // The selected widget is read when each event arrives, so it also matches the feed that is
        // assigned after this listener is registered.
        if (repo == section.selectedWidget && newValue != null) {
            // Removing the listener first makes it fire at most once.
            section.feedRepository.removePairCallback(this)
            section.state.setItems(listOf(shortcut as LauncherItem), false)
        }
    }

    override fun onItemsChanged(repo: DataRepository?, sections: List<LauncherItem>?, widgets: List<LauncherItem>?, accounts: Collection<LauncherItem>?, users: Collection<LauncherItem>?, paranoiaMode: Boolean, tasksMode: Boolean) {
    }

    override fun onChildrenChanged(changed: Set<LauncherItem>?, removed: Set<LauncherItem>?, added: Set<LauncherItem>?) {
    }
}
