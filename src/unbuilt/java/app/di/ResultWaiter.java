/*
 * Hands a Bundle from the thread that calls setResult to a thread blocked in awaitResult, using
 * the holder as both store and monitor.
 */
package app.di;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultWaiter extends BundleCallback {
    public final AtomicReference resultHolder = new AtomicReference();
    public boolean resultReady;

    /**
     * Reads key "r" from the bundle as the given class; a null bundle or missing value gives null,
     * and a value of another type rethrows ClassCastException.
     */
    public static final Object extractValue(Bundle bundle, Class cls) {
        if (bundle == null) {
            return null;
        }
        Object obj = bundle.get("r");
        if (obj == null) {
            return null;
        }
        try {
            return cls.cast(obj);
        } catch (ClassCastException e) {
            String.format("Unexpected object type. Expected, Received: %s, %s", cls.getCanonicalName(), obj.getClass().getCanonicalName());
            throw e;
        }
    }

    public final Bundle awaitResult(long j) {
        synchronized (this.resultHolder) {
            if (!this.resultReady) {
                try {
                    // Waits at most j milliseconds, and wait(0) waits until notified. After a
                    // timeout with no result the holder is still empty, so null is returned.
                    this.resultHolder.wait(j);
                } catch (InterruptedException e) {
                    return null;
                }
            }
            return (Bundle) this.resultHolder.get();
        }
    }

    public final String awaitStringResult(long j) {
        return (String) extractValue(awaitResult(j), String.class);
    }

    @Override
    public final void setResult(Bundle bundle) {
        synchronized (this.resultHolder) {
            try {
                this.resultHolder.set(bundle);
                this.resultReady = true;
            } finally {
                this.resultHolder.notify();
            }
        }
    }
}
