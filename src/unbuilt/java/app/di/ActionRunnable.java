/*
 * Runs one deferred action chosen by an integer kind, on a target and an argument whose expected
 * types depend on that kind. Kinds 1 to 3 inflate a RecyclerView, update a widget, or feed a
 * provider to a pending cache, and every other kind visits a filter spec.
 */
package app.di;

import androidx.recyclerview.widget.RecyclerView;

import dralalio.launcher.widget.WidgetManager;

import java.util.Objects;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The first object becomes the target, the second the argument and the int the kind, which is
     * not the order the fields are declared in.
     */
    public ActionRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        // If the target or argument has the wrong type for its kind, the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 1:
                AppUtils.inflateIfNeeded((RecyclerView)this.target, (ZeroArgFunction)this.argument);
                break;
            case 2:
                ((WidgetManager)this.target).updateWidget((WidgetTile)this.argument);
                break;
            case 3: {
                PendingCache cache = (PendingCache) this.target;
                Provider provider = (Provider) this.argument;
                // Providers are queued until the value collection exists.
                synchronized (cache) {
                    if (cache.values == null) {
                        cache.providers.add(provider);
                    } else {
                        cache.values.add(provider.get());
                    }
                }
                break;
            }
            default: {
                FilterSpec spec = (FilterSpec) this.target;
                FilterProcessing.Visitor visitor = (FilterProcessing.Visitor) this.argument;
                Objects.requireNonNull(spec);
                visitor.visit(spec);
                break;
            }
        }
    }
}
