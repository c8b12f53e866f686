package app.di

/**
 * A row of an app pop-up (ListPresenter) standing for [launcherItem], one of the pop-up item
 * [container]'s items at [position]: its title and icon on a pop-up tile, a click launches it
 * (ListItemBase). [animate] is false where the pop-up shows without animation (offline, or a
 * placeholder row). [visibility] is the row's starting ListItem2 flags (1 = visible).
 */
open class BaseItem(
    @JvmField val container: LauncherItem,
    @JvmField val launcherItem: LauncherItem,
    @JvmField val position: Int,
    @JvmField val animate: Boolean,
    viewType: Int = 19,
    visibility: Int = 1,
    @JvmField val folderCreator: FolderCreator?,
) : ListItemBase(viewType, launcherItem, 0L, container, 4) {

    init {
        flags = visibility
    }
}
