/*
 * Delivers one result to every callback queued under its key in RequestWorker's shared pending
 * map.
 */
package app.di;

import java.util.ArrayList;

public class PendingCallbacksDispatcher implements ValueConsumer<RequestWorker.AtAGlanceInfo> {
  public final String key;

  public PendingCallbacksDispatcher(String key) {
    this.key = key;
  }

  @Override
  public void accept(RequestWorker.AtAGlanceInfo t) {
    // Get the callbacks.
    ArrayList<ValueConsumer<RequestWorker.AtAGlanceInfo>> callbacks;
    synchronized (RequestWorker.lock) {
      KeyedArrayMap<String, ArrayList<ValueConsumer<RequestWorker.AtAGlanceInfo>>> pendingCallbacks = RequestWorker.pendingCallbacks;
      callbacks = pendingCallbacks.get(key);
      if (callbacks == null) {
        return;
      }

      // Remove the callbacks before calling them.
      pendingCallbacks.remove(key);
    }

    // The callbacks run outside the lock on a list already removed from the map, so callbacks
    // queued meanwhile under this key form a new list and a repeat accept returns early.
    for (int i = 0; i < callbacks.size(); i++) {
      callbacks.get(i).accept(t);
    }
  }
}
