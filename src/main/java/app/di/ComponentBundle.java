/*
 * Holds six collaborators in one value: feature flags, a component loader, icon settings, an icon
 * pack view model, an icon shape manager and a coroutine scope. Each field is assigned once in the
 * constructor.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;
public final class ComponentBundle {
    public final ComponentScope.FeatureFlags handler;
    public final ComponentLoader loader;
    public final IconAssistantSettings viewBinder;
    public final IconPackViewModel storage;
    public final IconShapeManager settings;
    public final CoroutineScope presenter;
    
    public ComponentBundle(ComponentScope.FeatureFlags handler, ComponentLoader loader,
                           IconAssistantSettings viewBinder, IconPackViewModel storage,
                           IconShapeManager settings, CoroutineScope presenter) {
        this.handler = handler;
        this.loader = loader;
        this.viewBinder = viewBinder;
        this.storage = storage;
        this.settings = settings;
        this.presenter = presenter;
    }
}
