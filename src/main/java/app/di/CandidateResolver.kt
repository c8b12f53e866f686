/*
 * Turns an app shortcut's notifications into pop-up action rows, and wraps a launcher item with
 * its notification dot data. resolve looks up the shortcut's entry in the
 * NotificationDotsController and filters its notifications. It then has the CommandBus build one
 * ActionItem per remaining notification, creating each notification's popup cache on the IO
 * dispatcher. expandCandidates reads the item's feed from the FeedRepository. If other shortcuts
 * there have dots, it returns a GroupedItem; otherwise it returns a SingleItem when the item has a
 * dot of its own, or else the unwrapped item. The private extensions at the end map the names used
 * here onto the members of those types.
 */
package app.di

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.di.LauncherItem as AppItem
import app.di.PlacementSpec as ResolveRequest
import app.di.NotificationItem as DotData
import app.di.FeedRepository as IconCache

class CandidateResolver(
    val graph: NotificationDotsController,
    val store: IconCache,
    val ranker: CommandBus
) : Resolver2 {

    override suspend fun resolve(item: AppItem, request: ResolveRequest): List<ActionItem> {
        // A negative index throws IllegalArgumentException, but the rows built below take their
        // index from their position in the list, not from request.index.
        require(request.index >= 0)
        if (item !is AppShortcut) return emptyList()
        // No entry in the controller means the shortcut has no notifications, so there are no
        // rows.
        val r = graph.getEntry(item.itemInfo) ?: return emptyList()
        val notifications = r.notifications
        // With two or more notifications, one is kept when its layoutType is positive and it is
        // not a group summary at the head of a run of two or more in the same group. For example,
        // A (group g, summary), B (g), C (h, summary) keeps B and C: A heads a run of two, while C
        // is last and alone.
        val stableNotifications = if (notifications.size >= 2) {
            // A group summary is dropped when the next notification shares its group
            var lastKey: String? = null
            // Holds the head's decision so every later member of the same run reuses it instead of
            // looking ahead again.
            var lastGroupSummary = false
            notifications.filterIndexed { index, notificationKey ->
                val currentKey = notificationKey.getGroup()
                val groupSummary = if (
                    lastKey == null || lastKey != currentKey
                ) {
                    lastKey = currentKey
                    // Only a head looks one item ahead; a null group never counts as shared, so a
                    // null-group notification is never treated as a summary here.
                    notifications.size > index + 1 &&
                            notifications[index + 1]
                                .getGroup()
                                .let { it != null && it == currentKey }
                } else {
                    lastGroupSummary
                }.also {
                    lastGroupSummary = it
                }
                notificationKey.layoutType > 0 &&
                        (!groupSummary || !notificationKey.groupSummary)
            }
        } else {
            // A lone notification skips the run logic, but it is still dropped when its layoutType
            // is not positive or when it is a group summary.
            if (notifications.isNotEmpty()) {
                val notification = notifications.first()
                if (notification.layoutType <= 0 || notification.groupSummary) {
                    return emptyList()
                }
                val iconCache = withContext(Dispatchers.IO) {
                    notification.getOrCreateCache()
                }
                // The single row always gets index 0 and contentChanged true.
                return listOf(
                    ranker.rank(
                        cda = notification,
                        hybridLaunchItem = item,
                        iconCachex = iconCache,
                        request = ResolveRequest(
                            request.scope,
                            request.tag,
                            0
                        ),
                        quickLaunch = false,
                        contentChanged = true
                    )
                )
            } else {
                return emptyList()
            }
        }

        // contentChanged is true only when exactly one notification survives the filter. For
        // example, three notifications reduced to one give one row with true, and two survivors
        // give two rows with false.
        return withContext(Dispatchers.IO) {
            val isSingleItem = stableNotifications.size == 1
            stableNotifications.mapIndexed { index, not ->
                ranker.rank(
                    cda = not,
                    hybridLaunchItem = item,
                    iconCachex = not.getOrCreateCache(),
                    request = ResolveRequest(
                        request.scope,
                        request.tag,
                        index
                    ),
                    quickLaunch = false,
                    contentChanged = isSingleItem
                )
            }
        }
    }

    override fun expandCandidates(baseItem: BaseItem): BaseItem {
        val appItem = baseItem.getItem()
        val dotData: DotData? = graph.findDotFor(baseItem.getItem())
        // Ranges and wrapping below are read from the unwrapped item, while the dot lookup above
        // uses baseItem's own item.
        val target = if (baseItem is WrapperItem) baseItem.unwrap() else baseItem

        // The second argument is always true.
        val repository = store.getRepository(appItem, !false)
        if (repository != null) {
            val candidates = run {
                val rawResult = repository.items
                // Other shortcuts of the repository that have a dot of their own
                val hybridLaunchItem = rawResult.mapNotNull { candidate ->
                    when (candidate) {
                        is AppShortcut ->
                            graph.findDotFor(candidate)
                                ?.takeIf { candidate.itemInfo != appItem.itemInfo }
                                ?.let { dot ->
                                    Pair(candidate, dot)
                                }
                        else -> null
                    }
                }
                hybridLaunchItem
            }
            if (candidates.isNotEmpty()) {
                // A RangedItem passes its start and end as observableRange and remainsCount; any
                // other item gets 1 and 0.
                return if (target is RangedItem) {
                    with(target) {
                        GroupedItem(
                            target = this,
                            data = dotData,
                            items = candidates,
                            observableRange = start,
                            remainsCount = end,
                            graph
                        )
                    }
                } else {
                    with(target) {
                        GroupedItem(
                            target = this,
                            data = dotData,
                            items = candidates,
                            observableRange = 1,
                            remainsCount = 0,
                            graph
                        )
                    }
                }
            }
        }

        // Reached when there is no feed or no other dotted shortcut; the item's own dot alone
        // yields a SingleItem, with ranges chosen the same way.
        if (dotData != null) {
            return if (target is RangedItem) {
                with(target) {
                    SingleItem(
                        this,
                        data = dotData,
                        observableRange = start,
                        remainsCount = end,
                        graph
                    )
                }
            } else {
                with(target) {
                    SingleItem(
                        this,
                        data = dotData,
                        observableRange = 1,
                        remainsCount = 0,
                        graph
                    )
                }
            }
        }

        // With no feed candidates and no dot, the unwrapped item comes back, so a WrapperItem
        // never comes back as itself.
        return target
    }
}

// Joins to the tree's names (first-commit calls kept as written above).

/** The request's placement type and priority (PlacementSpec.type / priority). */
private val ResolveRequest.scope: Int
    get() = type

private val ResolveRequest.tag: Int
    get() = priority

/** The notifications of the package entry. */
private val MediaRecordSet.notifications: List<DotData>
    get() = items

/** The feed that holds [item]'s container items (FeedRepository.getFeedFor). */
private fun IconCache.getRepository(item: AppItem, checkContents: Boolean): FeedList? =
    getFeedFor(item, checkContents)

/** The pop-up row of [cda], a notification of [hybridLaunchItem] (CommandBus.buildAction). */
private fun CommandBus.rank(
    cda: DotData,
    hybridLaunchItem: AppItem,
    iconCachex: PopupCache,
    request: ResolveRequest,
    quickLaunch: Boolean,
    contentChanged: Boolean,
): ActionItem = buildAction(cda, hybridLaunchItem, iconCachex, request, quickLaunch, contentChanged)
