package app.di

/** Holds the child lists (feeds) of launcher items such as folders. */
interface FeedRepository {

    /**
     * The feed of [item], created on first request; null when the item can have none, or, with
     * [checkContents], when it has none yet or it is empty.
     */
    fun getFeedFor(item: LauncherItem, checkContents: Boolean): FeedList?
}
