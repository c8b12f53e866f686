package app.di

/**
 * The key of a launcher item: its kind in [type] (8 bits) and its id within that kind in [subId]
 * (24 bits). Two items with the same key are the same item.
 */
data class RestoreRequest(val subId: Int, val type: Int) {

    /** The key packed into one Int, type in the top 8 bits; the inverse of DockLayout's unpacking. */
    fun computeHash(): Int = (type shl 24) or subId

    companion object
}
