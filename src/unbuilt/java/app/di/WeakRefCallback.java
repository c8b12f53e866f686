package app.di;

import java.lang.ref.WeakReference;

public final class WeakRefCallback extends LambdaBase implements UnaryFunction {
    public static final WeakRefCallback INSTANCE = new WeakRefCallback();

    public WeakRefCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object weakRef) {
        // The referenced activity may already have been collected, and then it is skipped.
        final BaseLauncherActivity activity = (BaseLauncherActivity) ((WeakReference<?>) weakRef).get();
        if (activity != null) {
            HostLifecycleDispatcher.onHostDestroyed(activity);
        }
        return UnitObject.INSTANCE;
    }
}
