/*
 * A holder for feature flags, activity hooks, a widget manager and a feed repository, each kept in
 * a final field that the constructor sets once.
 */
package app.di;

import dralalio.launcher.widget.WidgetManager;

public final class WidgetState2 {

    public final ComponentScope.FeatureFlags owner;
    public final ActivityHooks source;
    public final WidgetManager widgetManager;
    public final FeedRepository listener;

    public WidgetState2(ComponentScope.FeatureFlags owner, ActivityHooks source, WidgetManager widgetManager, FeedRepository listener) {
        this.owner = owner;
        this.source = source;
        this.widgetManager = widgetManager;
        this.listener = listener;
    }
}
