package app.di

import android.view.View
import android.view.ViewGroup
import org.koin.core.context.GlobalContext

/**
 * The home list's row kinds (HomeScreen keeps its rows sorted by [sortOrder] of their kind, then by
 * their own sort key; see HomeScreen.ItemComparator). The glance (clock) row is on top, then the
 * home widget, the media controls, the prompts, the most-used apps and the favourites.
 */
object ItemTypes {
    /** The at-a-glance (clock, calendar) row: LayoutState. */
    const val GLANCE = 100

    /** The home widget row: PendingWidget. */
    const val WIDGET = 101

    /** The media controls row: MediaControlsPresenter. */
    const val MEDIA = 102

    /** A most-used app row (HomeScreen.shouldShowPrompt looks for this type). */
    const val MOST_USED = 12

    /** A favourite app row (feed 4). */
    const val FAVORITE = 103

    /** The place of a row kind in the list; any other kind (a prompt card) goes between media and apps. */
    @JvmStatic
    fun sortOrder(type: Int): Int = when (type) {
        GLANCE -> 0
        WIDGET -> 1
        MEDIA -> 2
        MOST_USED -> 4
        FAVORITE -> 5
        else -> 3
    }
}

/**
 * A list row for one launcher item (an app, or an action item): shows its label and icon and
 * launches it on tap (ListItemBase). [function] is what the row was built for (ListItemBase's
 * callback). On the home list [homeType] is its row kind (ItemTypes) and [position] its place among
 * the rows of that kind; [labelHidden] hides the label (the HIDE_DESKTOP_LABELS setting).
 */
open class AppListItem @JvmOverloads constructor(
    viewType: Int,
    iconItem: LauncherItem,
    function: Any? = null,
    @JvmField val homeType: Int = ItemTypes.FAVORITE,
    @JvmField val position: Int = 0,
    @JvmField var labelHidden: Boolean = false,
) : ListItemBase(viewType, iconItem, IdGenerator.getBaseId(iconItem), function), Mutable {

    /** The app this row shows. */
    val app: LauncherItem get() = entry

    override fun type() = homeType

    override fun sortKey() = position

    override fun checkMutable() = position

    /**
     * Priority bit 4: a swipe on the row (SwipeActionCallback's swipe flag) opens its item's pop-up
     * (ItemListAdapter.bindIcon), the app's shortcuts, notifications and widget.
     */
    override fun getPriority2() = 4

    override fun bind(holder: TileViewHolder) {
        super.bind(holder)
        if (labelHidden && holder is MessageHolder) holder.headerTextView.text = ""
    }

    /** A new row for the same app and place, so it is bound again with the app's current label and icon. */
    open fun refreshed() = AppListItem(viewType, entry, callback, homeType, position, labelHidden)
}

/**
 * The home row of an app that shows a notification dot (NotificationDotsController.findDotFor): the
 * notification preview row (view type 4, home_tile_notification_preview) in [row]'s place, with the
 * app's icon and label and [notification]'s title, text and time (NotificationItem.bindCollapsedView).
 */
class NotificationRow(@JvmField val row: AppListItem, @JvmField val notification: NotificationItem) :
    AppListItem(4, row.app, row.callback, row.homeType, row.position, row.labelHidden) {

    override fun bind(holder: TileViewHolder) {
        if (holder is BaseViewHolder) notification.bindCollapsedView(app, holder, true)
        super.bind(holder)
    }

    /** A row showing another notification (or the same one changed) is bound again. */
    override fun isSameView(other: ListItem2) =
        super.isSameView(other) && other is NotificationRow && notification.isSameContent(other.notification)

    /** The app's plain row (HomeItemFactory gives it the notification it shows then). */
    override fun refreshed() = AppListItem(row.viewType, app, callback, homeType, position, labelHidden)
}

/** The row of one launcher item, as HomeScreen reads it (appEntry() = its entry). */
typealias AppHolder = ListItemBase

/** Builds home rows again for their app's current state (HomeScreen's itemFactory). */
object HomeItemFactory {
    /**
     * An app row is made anew (same app, kind and place), as its notification row while the app
     * shows a dot; other rows are kept.
     */
    fun refresh(row: ListItem2): ListItem2 {
        if (row !is AppListItem) return row
        val fresh = row.refreshed()
        val dot = GlobalContext.get().get<NotificationDotsController>().findDotFor(fresh.app)
        return if (dot == null) fresh else NotificationRow(fresh, dot)
    }
}

/** The at-a-glance row at the top of the home list (view type 2, AtAGlanceTile): AgendaCardItem. */
typealias LayoutState = AgendaCardItem

/** Its place among the glance rows (there is one). */
val LayoutState.position: Int get() = checkMutable()

/**
 * The home widget row (view type 18, WidgetHolder) for [widget]; [topOffset] is the clock height
 * the widget is moved down by when clock and widget are swapped. A long click opens the widget's
 * options (a ParentNode row).
 */
class PendingWidget(@JvmField val widget: WidgetTile, @JvmField val topOffset: Int) :
    ListItem2(18, IdGenerator.getBaseId(widget)), Mutable, ParentNode {

    override fun getItemType() = ItemTypes.WIDGET

    override fun getItem(): LauncherItem = widget

    override fun checkMutable() = 0

    override fun onUpdate(item: TileViewHolder) {
        item.itemView.setPadding(item.itemView.paddingLeft, topOffset, item.itemView.paddingRight,
            item.itemView.paddingBottom)
        if (item is WidgetHolder) item.updateItem(widget)
    }
}

/**
 * The clock header over the home list: it leaves room for the media controls while they are
 * shown.
 */
class ClockHeader(@JvmField val view: View) {
    @JvmField
    var mediaVisible = false

    fun setMediaVisible(visible: Boolean) {
        mediaVisible = visible
        view.visibility = if (visible) View.GONE else View.VISIBLE
    }
}

/**
 * The header row of the all-apps list (view type 1, a padding row) that keeps the first app below
 * the list's top inset ([layout]'s favourites top padding).
 */
class HeaderItem(@JvmField val layout: LayoutSettings) : ListItem2(1, IdGenerator.nextId()) {
    override fun onUpdate(item: TileViewHolder) {
        val params = item.itemView.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 0)
        params.height = layout.clockHeight
        item.itemView.layoutParams = params
    }
}
