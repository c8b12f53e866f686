package app.di

/**
 * Posted by ItemListAdapter.onItemSwipe after a widget tile was swiped out of the list, with the
 * list after and before the removal and the removed position, so it runs after the swipe callback
 * returned. The first-commit body is not in the tree: nothing more is done after the removal.
 */
class PostedUpdate(
    @JvmField val adapter: ItemListAdapter,
    @JvmField val newList: List<ListItem2>,
    @JvmField val oldList: List<ListItem2>,
    @JvmField val position: Int,
) : Runnable {
    override fun run() {
    }
}
