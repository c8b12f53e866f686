/*
 * Lifecycle helper that asks its ApiManager to schedule it whenever it starts or resumes with
 * pending keys. On stop it detaches itself as the manager's active helper. It registers itself
 * with the lifecycle host under a fixed tag during construction.
 */
package app.di;

import java.util.Objects;

public final class ConnectionlessHelper extends LifecycleHelperBase {
    public final SmallSet<ApiKey<?>> pending;
    public final ApiManager owner;

    public ConnectionlessHelper(LifecycleHost lifecycle, ApiManager owner, ApiAvailability options) {
        super(lifecycle, options);
        pending = new SmallSet<>(0);
        this.owner = owner;
        lifecycle.register("ConnectionlessLifecycleHelper", this);
    }

    @Override
    public final void onStart() {
        started = true;
        if (!pending.isEmpty()) {
            owner.schedule(this);
        }
    }

    @Override
    public final void onResume() {
        if (!pending.isEmpty()) {
            owner.schedule(this);
        }
    }

    @Override
    public final void onStop() {
        started = false;
        ApiManager manager = owner;
        Objects.requireNonNull(manager);
        Object obj = ApiManager.lock;
        // The manager's static lock guards both active and registry. Only the helper that is
        // currently active clears them, so stopping some other helper leaves the current one's
        // state as it is.
        synchronized (obj) {
            if (manager.active == this) {
                manager.active = null;
                manager.registry.clear();
            }
        }
    }
}
