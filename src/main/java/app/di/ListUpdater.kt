package app.di

/**
 * Puts rows into a pop-up list (BindableItemListAdapter.listUpdater): the submitted rows replace the
 * action rows shown after the pop-up's item rows.
 */
class ListUpdater(private val adapter: BindableItemListAdapter) {

    /**
     * [rows] become the shown action rows. What the first commit's second argument selected is not
     * known (its one caller passes false); it changes nothing here.
     */
    fun submit(rows: Array<ListItem2>, @Suppress("UNUSED_PARAMETER") flag: Boolean) {
        adapter.updateItems(adapter.items, rows.asList())
    }
}
