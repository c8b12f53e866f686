package app.di

/**
 * A row that stands for one launcher item: a long click on a container opens it (ListItem2), and a
 * row icon flagged with priority bit 4 opens the item's pop-up (ItemListAdapter.bindIcon).
 */
interface ParentNode {
    fun getItem(): LauncherItem

    /** The item whose pop-up the row's icon opens: the row's own item. */
    val parentId: LauncherItem
        get() = getItem()
}
