/*
 * Holds observers grouped by integer key. Each is held as a weak reference, so the registry alone
 * does not keep it alive.
 */
package app.di;

import android.util.SparseIntArray;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

public class ObserverRegistry {

    public HashMap<Integer, HashSet<WeakReference<Object>>> observers;

    public ObserverRegistry() {
        new SparseIntArray();
        observers = new HashMap<>();
    }
}
