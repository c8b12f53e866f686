package app.di;

import app.di.G2souFAHdk9q2iYEd;

/**
 * Plain holder passing five dependencies together; field names differ from the parameter types
 * they store, so match by constructor position.
 */
public final class ComponentBundle2 {

    public final G2souFAHdk9q2iYEd executor;
    public final ComponentScope.FeatureFlags callback;
    public final ContentIndex listener;
    public final CalendarObserver registry;
    public final RepositoryService options;

    public ComponentBundle2(G2souFAHdk9q2iYEd executor, ComponentScope.FeatureFlags featureFlags, ContentIndex contentIndex, CalendarObserver calendarObserver, RepositoryService repositoryService) {
        this.executor = executor;
        // The FeatureFlags argument is stored in the field named callback.
        this.callback = featureFlags;
        this.listener = contentIndex;
        this.registry = calendarObserver;
        this.options = repositoryService;
    }
}
