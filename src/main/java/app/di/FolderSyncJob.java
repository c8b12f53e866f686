package app.di;

import kotlinx.coroutines.CoroutineScope;

/**
 * Koin single (FourDependencyFactory): holds the scope, cache-key mapper, feed repository and
 * folder creator it is built from. No caller reads it.
 */
public final class FolderSyncJob {
    public final CoroutineScope scope;
    public final CacheKeyMapper cacheKeyMapper;
    public final FeedRepository feedRepository;
    public final FolderCreator folderCreator;

    public FolderSyncJob(CoroutineScope scope, CacheKeyMapper cacheKeyMapper, FeedRepository feedRepository, FolderCreator folderCreator) {
        this.scope = scope;
        this.cacheKeyMapper = cacheKeyMapper;
        this.feedRepository = feedRepository;
        this.folderCreator = folderCreator;
    }
}
