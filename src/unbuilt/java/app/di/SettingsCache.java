/*
 * Holds settings in a map guarded by this object's monitor; isAssetOnlyUpdates reads one flag from
 * it.
 */
package app.di;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SettingsCache {
    public final Map values = new HashMap();
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    public final boolean isAssetOnlyUpdates() {
        synchronized (this) {
            // While initialized is false, each call stores false for assetOnlyUpdates before
            // reading, so the result is false.
            if (!this.initialized.get()) {
                synchronized (this) {
                    this.values.put("assetOnlyUpdates", false);
                }
            }
            Object value = this.values.get("assetOnlyUpdates");
            // A missing or non-Boolean entry also reads as false.
            if (!(value instanceof Boolean)) {
                return false;
            }
            return ((Boolean) value).booleanValue();
        }
    }
}
