package app.di

import dralalio.launcher.shortcut.AddItemActivity

/**
 * Accepts the activity's shortcut request (PinRequestHandler, request type 1): the shortcut store
 * accepts it, stores the pinned shortcut and puts it in the favourites on home.
 */
suspend fun AddItemActivity.`AcceptShortcutCoroutine`() {
    itemFactory.value.addPinnedShortcut(pinItemRequest!!, clock.value.rootFeed)
}
