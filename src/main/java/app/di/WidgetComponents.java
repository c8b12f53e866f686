/*
 * Immutable holder for five widget dependencies whose field names differ from the types they hold:
 * settings holds the CoroutineScope, clock the CacheKeyMapper, provider the FeedRepository and
 * weather the ItemFactory.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;
import dralalio.launcher.widget.WidgetManager;

public final class WidgetComponents {
    public final CoroutineScope settings;
    public final CacheKeyMapper clock;
    public final FeedRepository provider;
    public final ItemFactory weather;
    public final WidgetManager widgetManager;

    public WidgetComponents(CoroutineScope coroutineScope, CacheKeyMapper cacheKeyMapper, FeedRepository clock, ItemFactory itemFactory, WidgetManager widgetManager) {
        this.settings = coroutineScope;
        this.clock = cacheKeyMapper;
        this.provider = clock;
        this.weather = itemFactory;
        this.widgetManager = widgetManager;
    }
}
