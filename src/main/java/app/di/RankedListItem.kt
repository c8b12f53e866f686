package app.di

/**
 * A list row that carries a rank (PopupWidgetPresenter.tryShow treats a widget-type shortcut shown
 * from a row of rank 10 as a widget). No row class implements it yet: which rows carry a rank
 * and what the ranks mean was not worked out.
 */
interface RankedListItem {
    val priority: Int
}
