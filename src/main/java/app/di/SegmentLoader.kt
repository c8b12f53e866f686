/*
 * Ranks apps by usage within [from, toTime]. Usage segments and entries made from removal events
 * are merged by time. Each gap between consecutive entries counts for the earlier entry's key when
 * the gap starts inside a saved session and, clipped to that session's end, lasts 2 s to 2 h.
 * Totals are sorted descending, resolved to items, filtered by the hidden set unless keepUnmatched
 * is set, and cut to limit.
 */
package app.di

internal class SegmentLoader(
    private val component: AppComponent,
    private val from: Long,
    private val toTime: Long,
    private val limit: Int,
    private val keepUnmatched: Boolean,
) {
    suspend fun load(): List<AppComponent.TopAppInfo> {
        val usageSegments = component.usageDao.queryRange(from, toTime)
        val deletedEvents = component.activityDao.getRemovedBetween(from, toTime)
        val ocSessions = component.database.getSaveState().getInRange(from, toTime)

        // Reverse index from a shortcut's item info to its key; if two shortcuts share an item,
        // the later key wins.
        val itemLookup = buildMap {
            with(component.cacheKeyMapper) {
                for (item in appShortcuts) {
                    put(item.itemInfo, item.key)
                }
            }
        }

        val effectiveUsage = buildList {
            addAll(usageSegments)
            deletedEvents.forEach { event ->
                val targetKey = event.resolveKey(component.config)
                // Removal events with no matching shortcut are dropped. A matched one adds an
                // entry at its removal time, which splits the gap it falls in.
                itemLookup[targetKey]?.let { requestKey ->
                    add(UsageEntry(event.removalTime, event.timeZoneOffset, 0, BoundsInfo(requestKey.subId, requestKey.type), 0))
                }
            }
        }.sortedBy { it.timestamp }

        val weightedUsage = buildMap<RestoreRequest, AppComponent.WeightedUsage> {
            if (effectiveUsage.isNotEmpty() && ocSessions.isNotEmpty()) {
                val sessionIter = ocSessions.iterator()
                var currentSession = sessionIter.next()
                // Only gaps of 2 s up to 2 h inside a session count as a use.
                val limits = 2_000L..7_200_000L

                effectiveUsage.zipWithNext().forEach { (segmentA, segmentB) ->
                    val anchor = segmentA.timestamp
                    // Sessions only move forward, never back, so this walk relies on them being
                    // ordered by start time; a session that ends exactly at the anchor is skipped.
                    while (sessionIter.hasNext() && currentSession.startTime + currentSession.duration <= anchor) {
                        currentSession = sessionIter.next()
                    }

                    // Example: a session from 0 to 60000, anchor 10000 and next entry 70000 give
                    // min(70000, 60000) − 10000 = 50000 ms, which falls in the range and counts.
                    val overlap = when {
                        currentSession.startTime <= anchor && currentSession.startTime + currentSession.duration >= anchor ->
                            minOf(segmentB.timestamp, currentSession.startTime + currentSession.duration) - anchor

                        else -> null
                    }

                    val metrics = getOrPut(RestoreRequest(segmentA.bounds.id, segmentA.bounds.type)) { AppComponent.WeightedUsage(0, 0) }
                    if (overlap != null) {
                        require(overlap >= 0)
                        if (overlap in limits) {
                            metrics.openCount++
                            metrics.durationMs += overlap
                        }
                    }
                }
            }
        }

        val hidden = component.clock.preferenceStore.toHashSet()
        val presentableResults = weightedUsage.asSequence()
            .sortedByDescending { it.value }
            .mapNotNull { (requestKey, stats) ->
                val item = with(component.cacheKeyMapper) { getItem(requestKey, true) } ?: return@mapNotNull null
                val effectiveItem = if (keepUnmatched || item !in hidden) item else return@mapNotNull null
                AppComponent.TopAppInfo(effectiveItem, stats)
            }
            .take(limit)

        return presentableResults.toList()
    }
}
