package app.di;

import dralalio.launcher.widget.WidgetManager;

/**
 * Posted by WidgetHolder when a widget's provider is gone: removes the widget (frees its id, deletes
 * its row) after the bind, so the list is not changed while it is being bound.
 */
public final class WidgetRetryTask implements Runnable {
    public final WidgetManager widgetManager;
    public final WidgetTile item;
    public final int kind;

    public WidgetRetryTask(WidgetManager widgetManager, WidgetTile item, int kind) {
        this.widgetManager = widgetManager;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        widgetManager.refreshWidget(item);
    }
}
