/*
 * Provides a shared one-argument Kotlin function that takes a WeakReference to a
 * BaseLauncherActivity and recreates that activity through ActivityCompat if it has not been
 * collected; a cleared reference is ignored, and it always returns Unit.
 */
package app.di;

import java.lang.ref.WeakReference;

import androidx.core.app.ActivityCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WeakRefCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public static final WeakRefCallback INSTANCE = new WeakRefCallback();

    public WeakRefCallback() {
        super(1);
    }

    @Override
    public Unit invoke(Object weakRef) {
        final BaseLauncherActivity activity = (BaseLauncherActivity) ((WeakReference<?>) weakRef).get();
        if (activity != null) {
            ActivityCompat.recreate(activity);
        }
        return Unit.INSTANCE;
    }
}
