/*
 * Wraps each observer so a value reaches it only while the shared pending flag is true, and then
 * only once. Every wrapper shares the one AtomicBoolean, so with several observers the first to
 * swap it to false gets the value and the rest get nothing, which is why registering a second
 * observer logs a warning. Wrappers made in observeForever are kept in wrappers so removeObserver
 * can find them from the caller's own observer.
 */
package app.di;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class SingleEventLiveData<T> extends MutableLiveData<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);
    public final ArrayList<SingleEventLiveData<T>.SingleEventObserver> wrappers = new ArrayList<>(2);

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (hasActiveObservers()) {
            AppLog.INSTANCE.warn("Multiple observers registered but only one will be notified of changes.");
        }

        super.observe(owner, new SingleEventObserver(observer));
    }

    @Override
    public void observeForever(Observer<? super T> observer) {
        if (hasActiveObservers()) {
            AppLog.INSTANCE.warn("Multiple observers registered but only one will be notified of changes.");
        }

        SingleEventObserver wrapper = new SingleEventObserver(observer);
        super.observeForever(wrapper);
        wrappers.add(wrapper);
    }

    @Override
    public void removeObserver(Observer<? super T> observer) {
        if (observer instanceof SingleEventLiveData.SingleEventObserver) {
            super.removeObserver(observer);
        } else {
            // Find the wrappers that were registered for the given observer.
            Iterable allWrappers = wrappers;
            // Every wrapper whose inner observer equals the given one is collected, so an observer
            // registered twice is removed both times.
            ArrayList agents = new ArrayList<>();

            for (Object element : allWrappers) {
                SingleEventObserver it = (SingleEventObserver) element;
                if (Intrinsics.areEqual(it.observer, observer)) {
                    agents.add(element);
                }
            }

            if (!agents.isEmpty()) {
                wrappers.removeAll(agents);

                for (Object o : agents) {
                    super.removeObserver((SingleEventObserver) o);
                }
            }
        }
    }

    public final class SingleEventObserver implements Observer<T> {

        public final Observer<? super T> observer;

        public SingleEventObserver(Observer<? super T> observer) {
            this.observer = observer;
        }

        // Delivers a value only while one is pending, then clears it.
        @Override
        public void onChanged(T o) {
            // compareAndSet checks and clears in one atomic step, so two wrappers cannot both
            // deliver the same value.
            if (pending.compareAndSet(true, false)) {
                if (o != null) {
                    observer.onChanged(o);
                }

                // Clearing the value triggers another dispatch with null, but pending is already
                // false so it is ignored; null values are never forwarded in any case.
                setValue(null);
            }
        }
    }
}
