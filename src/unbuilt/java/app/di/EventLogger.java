/*
 * Forwards analytics events to a bound service as message code 3. Events are dropped when their
 * origin is null or "crash", or when their name is in EventFilter.blockedEvents. Any other event
 * is packed into a Bundle holding its name, timestamp and params.
 */
package app.di;

import android.os.Bundle;

import java.util.HashSet;

public final class EventLogger implements EventHost.Listener {
  public final EventService service;

  public EventLogger(EventService service) {
    this.service = service;
  }

  @Override
  public final void onEvent(String origin, String name, Bundle params, long timestampInMillis) {
    if (origin == null || origin.equals("crash") || ((HashSet) EventFilter.blockedEvents).contains(name)) {
      return;
    }
    Bundle data = new Bundle();
    data.putString("name", name);
    data.putLong("timestampInMillis", timestampInMillis);
    data.putBundle("params", params);
    ((EventBinder) service.binder).send(3, data);
  }
}
