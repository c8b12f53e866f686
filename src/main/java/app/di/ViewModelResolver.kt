package app.di

import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.get

/**
 * Resolves TagRepository lazily at call time and dumps tags into the handler's debugSettings using
 * its usageRepository; the coroutineScope argument is unused.
 */
internal class ViewModelResolver(private val holder: DebugCommandHandler) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Resolve from the component's own scope when it has one, otherwise from the root scope.
        val repository = holder.get<TagRepository>()
        repository.dumpTagsTo(holder.getDebugSettings(), holder.usageRepository.value as CacheKeyMapper)
    }
}
