/*
 * Picks a destination folder, creates the requested item there, then reloads that folder's popup
 * items with the dock layout.
 */
package app.di

import app.di.CategoryHelper as LauncherHost
import app.di.FolderFeeds as IconCache

suspend fun StreamCollector(host: LauncherHost, request: LauncherItem) {
    // Stops when no destination is picked.
    val folder = host.folderCreator.pickDestination() ?: return

    IconCache.load(host.popUps, folder).create(request)
    host.launcher.loadPopupItems(folder, host.dockLayout)
}
