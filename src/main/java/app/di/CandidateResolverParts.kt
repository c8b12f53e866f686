package app.di

/** A pop-up row built around another row; [unwrap] gives that row back (CandidateResolver). */
interface WrapperItem {
    fun unwrap(): BaseItem
}

/** A row that covers a range of its own: [start] and [end] carry over when it gets a dot. */
interface RangedItem {
    val start: Int
    val end: Int
}

/** A row shown as [target] (its item, place and look; a click does what the target's does). */
abstract class TargetRow(@JvmField val target: BaseItem) : BaseItem(target.container, target.launcherItem,
    target.position, target.animate, target.viewType, target.flags, target.folderCreator), WrapperItem {

    override fun unwrap(): BaseItem = target

    override fun bind(holder: TileViewHolder) = target.bind(holder)

    override fun onBind(component: LauncherComponent, holder: TileViewHolder, view: android.view.View) =
        target.onBind(component, holder, view)
}

/**
 * [target]'s row together with the dot [data] of its own item (null when it has none) and the
 * other shortcuts of its feed that show a dot ([items]: shortcut and its dot). [observableRange]
 * and [remainsCount] are the target's range (1 and 0 for a row without one).
 */
class GroupedItem(
    target: BaseItem,
    @JvmField val data: NotificationItem?,
    @JvmField val items: List<Pair<AppShortcut, NotificationItem>>,
    @JvmField val observableRange: Int,
    @JvmField val remainsCount: Int,
    @JvmField val graph: NotificationDotsController,
) : TargetRow(target)

/** [target]'s row with the dot [data] that belongs to its item alone; range as in [GroupedItem]. */
class SingleItem(
    target: BaseItem,
    @JvmField val data: NotificationItem,
    @JvmField val observableRange: Int,
    @JvmField val remainsCount: Int,
    @JvmField val graph: NotificationDotsController,
) : TargetRow(target)
