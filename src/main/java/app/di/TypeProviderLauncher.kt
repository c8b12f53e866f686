package app.di

import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.get

/**
 * The "resetsimilarappscache" debug command: empties the cache of similar apps (the SimilarApp
 * rows TagRepository keeps per package), so tags are fetched again on the next lookup.
 */
internal class TypeProviderLauncher(private val handler: DebugCommandHandler) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        handler.get<TagRepository>().store.refresh()
    }
}
