/*
 * Refreshes a presenter's list for a target item. Unchecked presenters reset their view factory;
 * checked ones update the selection and reload into the recycler view.
 */
package app.di

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewRefresher(
        private val model: QuickReplyViewHolder,
        private val target: AppItem,
) {
    suspend fun refresh(
    ) {
        model.apply {
            val presenter = this.presenter
            val rv = recyclerView
            val selection = target
            if (!presenter.isChecked) {
                presenter.viewFactory.reset()
            } else {
                presenter.selected =
                        if (selection != presenter.selected || selection == presenter.item) selection else presenter.item
                presenter.loadItems(rv, removeExcessViews = true)
            }
        }
    }
}
