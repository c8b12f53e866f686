package app.di

internal class SegmentLoader(
    private val component: AppComponent,
    private val from: Long,
    private val toTime: Long,
    private val limit: Int,
    private val keepUnmatched: Boolean,
) {
    suspend fun load(): List<AppComponent.TopAppInfo> {
        val usageSegments = component.usageDao.segmentsBetween(from, toTime)
        val deletedEvents = component.eventStore.eventsBetween(from, toTime)
        val ocSessions = component.database.ocDao().usageStatsBetween(from, toTime)

        val itemLookup = buildMap {
            with(component.durationFormatter) {
                for (item in allItems()) {
                    put(item.itemInfo, item.key)
                }
            }
        }

        // Deleted events become zero-length segments so the gap before a removal ends the previous
        // item's use; sorting by start time keeps the gaps between neighbours meaningful.
        val effectiveUsage = buildList {
            addAll(usageSegments)
            deletedEvents.forEach { event ->
                val targetKey = event.resolveKey(component.usageManager)
                // Events whose key has no known item are dropped.
                itemLookup[targetKey]?.let { requestKey ->
                    add(UsageSegment(event.removalTime, event.timeZoneOffset, 0, requestKey, 0))
                }
            }
        }.sortedBy { it.startTime }

        // Each segment's weight is the time until the next segment, clipped to the end of the
        // session holding its start.
        val weightedUsage = buildMap<RestoreRequest, AppComponent.WeightedUsage> {
            if (effectiveUsage.isNotEmpty() && ocSessions.isNotEmpty()) {
                val sessionIter = ocSessions.iterator()
                var currentSession = sessionIter.next()
                // Only gaps of 2 s up to 2 h inside a session count as a use.
                val limits = 2_000L..7_200_000L

                effectiveUsage.zipWithNext().forEach { (segmentA, segmentB) ->
                    val anchor = segmentA.startTime
                    // Sessions are walked forward only once, which relies on them being ordered by
                    // time.
                    while (sessionIter.hasNext() && currentSession.end <= anchor) {
                        currentSession = sessionIter.next()
                    }

                    // Example: a segment at 10 000 in a session ending at 15 000, next segment at
                    // 20 000, gives 5 000 ms.
                    val overlap = when {
                        currentSession.start <= anchor && currentSession.end >= anchor ->
                            minOf(segmentB.startTime, currentSession.end) - anchor

                        else -> null
                    }

                    // The entry is created even when no use is counted, so the item can still
                    // appear with zero counts.
                    val metrics = getOrPut(segmentA.request) { AppComponent.WeightedUsage(0, 0) }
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

        val hidden = component.limits.usageDao().dataStore().toHashSet()
        val presentableResults = weightedUsage.asSequence()
            .sortedByDescending { it.value }
            .mapNotNull { (requestKey, stats) ->
                val item = with(component.durationFormatter) { requestKey.findItem(resolve = true) } ?: return@mapNotNull null
                // Hidden items are kept only when keepUnmatched is set.
                val effectiveItem = if (keepUnmatched || item !in hidden) item else return@mapNotNull null
                AppComponent.TopAppInfo(effectiveItem, stats)
            }
            .take(limit)

        return presentableResults.toList()
    }
}
