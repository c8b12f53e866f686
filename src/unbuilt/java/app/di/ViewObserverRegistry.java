/*
 * Holds an owning transition layout plus lists of transition specs and listeners, and registers
 * observers per transition id in the observer map returned by ConstraintLayout.getSharedValues.
 * registerObserver wraps a newly created anonymous object in a WeakReference and adds it to the
 * set stored under the transition's id.
 */
package app.di;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;

public class ViewObserverRegistry {
    public ArrayList<TransitionSpec> entries = new ArrayList<>();

    public ArrayList<TransitionSpec.AtAGlanceInfo> listeners;
    public final TransitionLayout owner;
    public ArrayList<TransitionSpec.AtAGlanceInfo> pendingListeners = new ArrayList<>();
    public HashSet<View> views;

    public ViewObserverRegistry(TransitionLayout layout) {
        this.owner = layout;
    }

    public final void registerObserver(TransitionSpec transition, boolean flag) {
        int id = transition.id;
        int extra = transition.extra;
        final ObserverRegistry sharedValues = ConstraintLayout.getSharedValues();
        int sharedId = transition.id;
        Object observer = new Object() {};
        HashSet hashSet = sharedValues.observers.get(sharedId);
        // The first registration for an id creates its set; WeakReference compares by identity, so
        // each call adds a new entry.
        if (hashSet == null) {
            hashSet = new HashSet<>();
            sharedValues.observers.put(sharedId, hashSet);
        }
        hashSet.add(new WeakReference<>(observer));
    }
}
