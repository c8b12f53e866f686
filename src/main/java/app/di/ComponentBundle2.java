/*
 * Holds five dependencies passed in together; each field keeps one constructor argument. Field
 * names do not match the argument types: executor is the coroutine scope, callback the flags,
 * listener the index, registry the observer and options the repository.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;

public final class ComponentBundle2 {

    public final CoroutineScope executor;
    public final ComponentScope.FeatureFlags callback;
    public final ContentIndex listener;
    public final CalendarObserver registry;
    public final RepositoryService options;

    public ComponentBundle2(CoroutineScope executor, ComponentScope.FeatureFlags featureFlags, ContentIndex contentIndex, CalendarObserver calendarObserver, RepositoryService repositoryService) {
        this.executor = executor;
        this.callback = featureFlags;
        this.listener = contentIndex;
        this.registry = calendarObserver;
        this.options = repositoryService;
    }
}
