package app.di

/**
 * The kind of a simple item the launcher makes itself (ItemFactory.createSimpleAppItem): SYSTEM for
 * entries that stand for no app, such as the widget picker's "no widget".
 */
enum class ItemCategory {
    SYSTEM,
}
