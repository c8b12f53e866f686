package app.di

/**
 * One row of the Feed table (Room names it FeedEntity; the first-commit FeedManager calls it
 * ShortcutRef, a name app.di.ShortcutRef already holds for the component key): the launcher item
 * [key] (item_id/item_type) placed in the feed of type [packageName] (`type`) and id [className]
 * (`id`), with its [flags].
 */
data class FeedEntity(
    val key: RestoreRequest,
    val packageName: Int,
    val className: Int,
    val flags: Int,
)
