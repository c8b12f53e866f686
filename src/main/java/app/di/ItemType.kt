package app.di

/**
 * The list of the batched-notifications summary sheet (NotificationSummaryPresenter): its rows are
 * kept in [items] and diffed into the RecyclerView.
 */
class ItemType(component: LauncherComponent, urlResolver: UrlResolver) : BaseListAdapter(component, urlResolver) {

    @JvmField
    val items = Items()

    /** The rows; changes made between [beginBatch] and [endBatch] are shown together. */
    inner class Items {
        private var rows: List<ListItem2> = emptyList()
        private var batchDepth = 0

        val count: Int get() = rows.size

        /** Replaces every row. */
        fun setItems(list: List<ListItem2>) {
            rows = ArrayList(list)
            publish()
        }

        /** Replaces every row with the rebuilt list; unchanged rows keep their views. */
        fun updateItems(list: List<ListItem2>) = setItems(list)

        fun beginBatch() {
            batchDepth++
        }

        /** Puts [item] in the place of the row it stands for (the row with its id). */
        fun updateItem(item: ListItem2) {
            rows = rows.map { if (it.hasSameId(item)) item else it }
            publish()
        }

        fun endBatch() {
            if (batchDepth > 0) batchDepth--
            publish()
        }

        private fun publish() {
            if (batchDepth == 0) differ.submitList(rows)
        }
    }
}
