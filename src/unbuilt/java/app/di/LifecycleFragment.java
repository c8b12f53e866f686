/*
 * Headless fragment that hosts tagged LifecycleCallback objects and passes its own lifecycle
 * events on to each of them, recording the latest stage in state. Callbacks register through
 * addCallback and are looked up by tag with getCallback. Their saved state is stored under their
 * tag in onSaveInstanceState and handed back to them in onCreate. A callback added after creation
 * is not skipped: addCallback queues a LateCallbackRunnable on the main looper for it.
 */
package app.di;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

public final class LifecycleFragment extends Fragment implements LifecycleCallbackHost {
    /**
     * Holds weak keys and weak fragment references, so this static map keeps neither a host
     * activity nor its fragment alive.
     */
    public static final WeakHashMap<HostActivity, WeakReference<LifecycleFragment>> fragmentsByActivity = new WeakHashMap<>();
    public Bundle savedInstanceState;
    // Lifecycle stage: 0 initial, 1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed.
    public int state = 0;
    /**
     * Keyed by tag; addCallback rejects duplicates, so each tag names exactly one callback.
     */
    public final Map<String, LifecycleCallback> lifecycleCallbacks = Collections.synchronizedMap(new CompactMap<>());

    @Override
    public final void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        super.dump(str, fileDescriptor, printWriter, strArr);
        Iterator it = this.lifecycleCallbacks.values().iterator();
        while (it.hasNext()) {
            Objects.requireNonNull((LifecycleCallback) it.next());
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.state = 1;
        this.savedInstanceState = bundle;
        // Each callback gets only its own sub-bundle, which onSaveInstanceState stored under its
        // tag, or null on a first creation.
        for (Map.Entry entry : this.lifecycleCallbacks.entrySet()) {
            ((LifecycleCallback) entry.getValue()).onCreate(bundle != null ? bundle.getBundle((String) entry.getKey()) : null);
        }
    }

    @Override
    public final void onStart() {
        // Setting mCalled stands in for calling the superclass method, which the fragment
        // machinery checks after this returns.
        this.mCalled = true;
        this.state = 2;
        Iterator it = this.lifecycleCallbacks.values().iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).onStart();
        }
    }

    @Override
    public final void onDestroy() {
        this.mCalled = true;
        this.state = 5;
        Iterator it = this.lifecycleCallbacks.values().iterator();
        while (it.hasNext()) {
            Objects.requireNonNull((LifecycleCallback) it.next());
        }
    }

    @Override
    public final Activity getHostActivity() {
        FragmentHost host = this.mHost;
        if (host == null) {
            return null;
        }
        return (HostActivity) host.activity;
    }

    @Override
    public final void addCallback(String str, LifecycleCallback lifecycleCallback) {
        if (this.lifecycleCallbacks.containsKey(str)) {
            // A capacity of 59 covers the two fixed phrases, 27 and 32 characters long, plus the
            // tag.
            StringBuilder sb = new StringBuilder(str.length() + 59);
            sb.append("LifecycleCallback with tag ");
            sb.append(str);
            sb.append(" already added to this fragment.");
            throw new IllegalArgumentException(sb.toString());
        }
        this.lifecycleCallbacks.put(str, lifecycleCallback);
        // From onCreate on (state 1 or higher) the dispatch loops have already run, so the new
        // callback goes to a LateCallbackRunnable posted on the main thread instead. At state 0,
        // onCreate will still reach it.
        if (this.state > 0) {
            Looper mainLooper = Looper.getMainLooper();
            new LooperHandler(mainLooper).post(new LateCallbackRunnable(this, lifecycleCallback, str, 0));
        }
    }

    @Override
    public final <T extends LifecycleCallback> T getCallback(String str, Class<T> cls) {
        // Returns null for an unknown tag; a stored callback of another type throws
        // ClassCastException.
        return cls.cast(this.lifecycleCallbacks.get(str));
    }

    @Override
    public final void onResume() {
        this.mCalled = true;
        this.state = 3;
        Iterator it = this.lifecycleCallbacks.values().iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).onResume();
        }
    }

    @Override
    public final void onStop() {
        this.mCalled = true;
        this.state = 4;
        Iterator it = this.lifecycleCallbacks.values().iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).onStop();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Iterator it = this.lifecycleCallbacks.values().iterator();
        while (it.hasNext()) {
            ((LifecycleCallback) it.next()).onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Each callback fills a fresh Bundle that is nested under its tag, the same key onCreate
        // reads back.
        for (Map.Entry entry : this.lifecycleCallbacks.entrySet()) {
            Bundle callbackState = new Bundle();
            ((LifecycleCallback) entry.getValue()).onSaveInstanceState(callbackState);
            bundle.putBundle((String) entry.getKey(), callbackState);
        }
    }
}
