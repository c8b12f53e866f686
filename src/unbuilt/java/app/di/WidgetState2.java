package app.di;

import dralalio.launcher.widget.WidgetManager;

/**
 * Holds four references fixed at construction; none is checked for null.
 */
public final class WidgetState2 {

    public final AppConfig.FeatureFlags owner;
    public final ActivityHooks source;
    public final WidgetManager widgetManager;
    public final Clock listener;

    public WidgetState2(AppConfig.FeatureFlags owner, ActivityHooks source, WidgetManager widgetManager, Clock listener) {
        this.owner = owner;
        this.source = source;
        this.widgetManager = widgetManager;
        this.listener = listener;
    }
}
