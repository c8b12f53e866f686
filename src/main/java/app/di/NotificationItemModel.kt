package app.di

/**
 * A pop-up row (ListPresenter) for an item that shows a notification dot: the app row of
 * [BaseItem] with the notification [dotModel] behind the dot, [isSelected] when it is the pop-up's
 * selected item. [itemFactory] and [dbItemFactory] are what the pop-up's ItemFactory hands the row
 * (its first-commit itemModelFactory/dbModelFactory); the row keeps them.
 */
class NotificationItemModel(
    container: LauncherItem,
    itemInfo: LauncherItem,
    @JvmField val dotModel: NotificationItem,
    position: Int,
    shouldAnimate: Boolean,
    @JvmField val isSelected: Boolean,
    @JvmField val itemFactory: ItemFactory,
    @JvmField val dbItemFactory: ItemFactory,
) : BaseItem(container, itemInfo, position, shouldAnimate, folderCreator = null)
