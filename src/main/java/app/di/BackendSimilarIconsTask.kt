package app.di

import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.get

/**
 * The "showbackendsimilaricons" debug command: for every app, the similar apps the backend gives
 * (TagRepository.loadTagNames, the SimilarApp rows).
 */
internal class BackendSimilarIconsTask(private val handler: DebugCommandHandler) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        handler.get<TagRepository>().dumpPackageTags(handler.getDebugSettings(), handler.usageRepository.value as CacheKeyMapper)
    }
}
