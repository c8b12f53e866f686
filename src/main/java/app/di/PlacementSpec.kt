package app.di

/**
 * Where a row goes in an item's pop-up list, and its sort key there: rows order by [type], then
 * [priority], then [index]. The notification rows of the pop-up's own item have type 2, those of
 * an item inside a folder type 3 with the item's position in the folder as priority, the
 * empty-state row type 4; a resolver numbers the rows it returns through [index] (the first-commit
 * CandidateResolver calls this ResolveRequest(scope, tag, index); ActionItem and
 * EmptyStatePopupItem hold it as their priority).
 */
data class PlacementSpec @JvmOverloads constructor(
    @JvmField val type: Int,
    @JvmField val priority: Int = 0,
    @JvmField val index: Int = 0,
) : Comparable<PlacementSpec> {
    override fun compareTo(other: PlacementSpec): Int =
        compareValuesBy(this, other, { it.type }, { it.priority }, { it.index })
}
