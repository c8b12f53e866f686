package app.di

/**
 * A list row that shows a shortcut; [type] is the shortcut's type (HistoryStore records the opens of
 * type 12 with flag 0x40).
 */
interface Shortcut {
    val type: Int
}
