/*
 * Bundles twelve shared objects into one holder: an Android Context, SharedPreferences, a
 * coroutine scope, a kotlinx Json instance and several app services. The constructor only assigns
 * each argument to its same-named final field. Every field is therefore set exactly once and never
 * changes afterwards.
 */
package app.di;

import kotlinx.serialization.json.Json;

import kotlinx.coroutines.CoroutineScope;
import android.content.Context;
import android.content.SharedPreferences;

public final class AppDependencies {

  public final CoroutineScope config;
  public final Dispatcher2 cache;
  public final WeatherManager targetProvider;
  public final Delayable scheduler;
  public final Context logger;
  public final Json widgets;
  public final CalendarObserver context;
  public final BillingRepository storage;
  public final Clock2 styleData;
  public final SyncController theme;
  public final PermissionManager2 settings;
  public final SharedPreferences notifier;

  /**
   * Parameters come in a different order from the field declarations. Every parameter has a
   * distinct type, so passing them in the wrong position fails to compile rather than silently
   * swapping them.
   */
  public AppDependencies(Context logger, CoroutineScope config, SharedPreferences notifier, CalendarObserver context, WeatherManager targetProvider, Dispatcher2 cache, PermissionManager2 settings, Json widgets, Delayable scheduler, SyncController theme, BillingRepository storage, Clock2 styleData) {
    this.logger = logger;
    this.config = config;
    this.notifier = notifier;
    this.context = context;
    this.targetProvider = targetProvider;
    this.cache = cache;
    this.settings = settings;
    this.widgets = widgets;
    this.scheduler = scheduler;
    this.theme = theme;
    this.storage = storage;
    this.styleData = styleData;
  }
}
