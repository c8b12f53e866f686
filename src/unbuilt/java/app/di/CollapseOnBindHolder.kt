/*
 * A list row that hides the bound view's action view and, on click, looks up a value for its item
 * and source, then collapses it with the held state.
 */
package app.di

import android.view.View
import kotlinx.coroutines.launch

class CollapseOnBindHolder(
    listItem: LauncherItem,
    val source: FeedList,
    val state: CollapseState,
    callback: Callback<LauncherItem>
) : ListItemBase(
    22,
    listItem,
    0L,
    callback,
    4
) {

    override fun onBind(v: ListItem) {
        super.onBind(v)
        // Throws if the bound view isn't a SearchViewHolder, and smart-casts v so actionView is
        // reachable.
        require(v is SearchViewHolder)
        v.actionView.visibility = View.GONE
    }

    override fun onClick(actionContext: ActionContext, holder: ListItem, v: View) {
        actionContext.launch {
            // When the lookup returns null, collapse is skipped; otherwise `this` is the returned
            // value.
            actionContext.pageStore.hasScheduledTime(item, source)?.apply {
                actionContext.badgeStore.collapse(this, state)
            }
        }
    }

}
