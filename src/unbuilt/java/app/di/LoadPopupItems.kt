package app.di

/**
 * Loads the popup items for [targetItem] on the current screen.
 */
suspend fun PopupHost.inflateItem(targetItem: ShortcutItem) {
    // Items depend on both the target and the current screen.
    presenter.loadPopupItems(targetItem, screen)
}
