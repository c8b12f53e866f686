/*
 * A singleton one-argument function that takes a weak reference to a launcher activity, reads the
 * activity's component scope when the referent is still alive, and returns the unit object.
 */
package app.di;

import java.lang.ref.WeakReference;

public final class WeakOwnerAction extends Lambda implements Function1 {
    public static final WeakOwnerAction INSTANCE$;

    public WeakOwnerAction() {
        super(1);
    }

    @Override
    public Object invoke(final Object reference) {
        final BaseLauncherActivity it = ((WeakReference<BaseLauncherActivity>) reference).get();
        final Scope scope = it != null ? it.componentScope : null;

        return UnitObject.instance;
    }

    static {
        final WeakOwnerAction action = new WeakOwnerAction();
        INSTANCE$ = action;
    }
}
