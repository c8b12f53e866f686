package app.di

import java.lang.ref.WeakReference

/**
 * Items whose icons are watched while they are on screen, held weakly so the list does not keep
 * them alive.
 */
class BookmarkStore {
    val watchers: MutableList<WeakReference<LauncherItem>> = ArrayList()
}
