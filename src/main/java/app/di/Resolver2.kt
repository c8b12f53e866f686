package app.di

/**
 * Builds the rows a pop-up lists for an item's notifications (bound in Koin as Resolver2; the
 * first-commit implementation is CandidateResolver).
 */
interface Resolver2 {
    /** The notification rows of [item], placed and numbered after [request]. */
    suspend fun resolve(item: LauncherItem, request: PlacementSpec): List<ActionItem>

    /**
     * [baseItem] (unwrapped first when it is a [WrapperItem]) as a row carrying its notification
     * dot: a [GroupedItem] when other shortcuts of its feed show dots of their own, a [SingleItem]
     * when only the item has one, else the unwrapped row itself.
     */
    fun expandCandidates(baseItem: BaseItem): BaseItem
}
