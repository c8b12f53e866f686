/*
 * Holds lifecycle observers in a public, mutable list of weak references, which do not keep the
 * observers alive.
 */
package app.di;

import androidx.lifecycle.Observer;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class WeakObserverList {
    public final List<WeakReference<Observer>> observers = new ArrayList<>();
}
