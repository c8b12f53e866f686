/*
 * Collects notification items into one MediaRecordSet per package key. The first item for a key
 * creates the set, handing it the main-thread Handler and this batcher, and later items are
 * appended to it. Removing an item or clearing everything flushes the affected sets, and
 * collectPending flattens every set's items into one list.
 */
package app.di;

import kotlin.collections.CollectionsKt;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class EventBatcher {

    public interface Listener {
        void onEntryUpdated(ShortcutTarget key, boolean fromPost);
    }

    public Listener listener;
    public final HashMap<ShortcutTarget, MediaRecordSet> pendingByKey = new HashMap<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final void setListener(Listener listener) {
        this.listener = listener;
        if (listener != null) {
            for (MediaRecordSet entry : pendingByKey.values()) {
                // Only sets flagged while no listener was attached are replayed. Both flags are
                // reset so a later setListener call does not report them again.
                if (entry.needsUpdate) {
                    listener.onEntryUpdated(entry.key, entry.updateFlag);
                    entry.needsUpdate = false;
                    entry.updateFlag = false;
                }
            }
        }
    }


    public final void enqueue(NotificationItem item) {
        ShortcutTarget key = item.packageKey;
        MediaRecordSet entry = pendingByKey.get(key);
        // A second item with the same packageKey joins the existing set rather than replacing it.
        if (entry != null) {
            entry.add(item);
        } else {
            pendingByKey.put(key, new MediaRecordSet(item, key, mainHandler, this));
        }
    }

    /**
     * Takes a cancelled popup item out of its package's record set and tells the listener. The
     * meaning of the second argument (NotificationItem.cancel passes false) was not worked out.
     */
    public final void remove(NotificationItem item, boolean fromPost) {
        MediaRecordSet entry = pendingByKey.get(item.packageKey);
        // Flush runs only when the item was actually in the set, so removing an unknown or already
        // removed item does nothing.
        if (entry != null && entry.items.remove(item)) {
            entry.flush();
        }
    }

    public final MediaRecordSet getEntry(ShortcutTarget key) {

        return pendingByKey.get(key);
    }


    public final void flushAll() {
        for (ShortcutTarget key : pendingByKey.keySet()) {
            MediaRecordSet entry = pendingByKey.get(key);
            // Sets that are already empty are skipped and get no flush.
            if (entry != null && !entry.items.isEmpty()) {
                entry.items.clear();
                entry.flush();
            }
        }
    }

    public final List<NotificationItem> collectPending() {
        Collection<MediaRecordSet> values = pendingByKey.values();
        List<NotificationItem> result = new ArrayList<>();
        for (MediaRecordSet entry : values) {
            // Packages are visited in HashMap iteration order, not in enqueue order.
            CollectionsKt.addAll(result, entry.items);
        }
        return result;
    }
}
