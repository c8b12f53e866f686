package app.di

/** Orders the notifications of one group: summaries first, then by sort key (NotificationItem.compareSortKey). */
class NotificationComparator : Comparator<ItemWrapper> {
    override fun compare(a: ItemWrapper, b: ItemWrapper): Int = a.item.compareSortKey(b.item)
}
