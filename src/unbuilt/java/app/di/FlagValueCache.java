/*
 * Resolves a flag's value. A caller-supplied value comes first. On the main thread the cached copy
 * is used. On other threads the value is read fresh from the supplier, and these calls also
 * rewrite the cache of every flag in FlagRegistry.flags under STATIC_LOCK.
 */
package app.di;

import java.util.List;

/**
 * Flag value with a cached copy that is refreshed on a worker thread.
 */
public final class FlagValueCache {
    public final String flagName;
    public final Object defaultValue;
    public final Supplier supplier;
    public final Object override;
    public volatile Object cache = null;

    public static final Object STATIC_LOCK = new Object();

    public final Object valueLock = new Object();

    public FlagValueCache(String flagName, Object devDefault, Object defaultValue, Supplier supplier) {
        this.flagName = flagName;
        // The field defaultValue gets the devDefault argument, while the constructor's
        // defaultValue argument goes into override.
        this.defaultValue = devDefault;
        this.override = defaultValue;
        this.supplier = supplier;
    }

    public final Object getValue(Object current) {
        synchronized (valueLock) {}

        if (current != null) {
            return current;
        } else if (ServiceRegistry.sInitialized == null) {
            return defaultValue;
        }
        synchronized (STATIC_LOCK) {
            if (FeatureFlags3.isMainThread()) {
                // No supplier is called on the main thread; a flag whose cache was never filled
                // yields defaultValue.
                return cache == null ? defaultValue : cache;
            }
        }

        try {
            for (FlagValueCache flag : (List<FlagValueCache>) FlagRegistry.flags) {
                if (FeatureFlags3.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }

                // A flag with no supplier, or whose supplier throws IllegalStateException, gets a
                // null cache, which later main-thread reads turn into defaultValue.
                Object value = null;
                try {
                    if (flag.supplier != null) {
                        value = flag.supplier.getValue();
                    }
                } catch (IllegalStateException e) {
                }
                synchronized (STATIC_LOCK) {
                    flag.cache = value;
                }
            }
        } catch (SecurityException e) {
        }
        if (supplier == null) {
            return defaultValue;
        }
        try {
            return supplier.getValue();
        } catch (SecurityException e) {
            return defaultValue;
        } catch (IllegalStateException e) {
            return defaultValue;
        }

    }
}
