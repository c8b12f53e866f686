// Stand-in for app/di/RemoteConfigProvider.java (src/unbuilt), the launcher's Firebase Remote
// Config client: that file inlines Firebase Remote Config internals and no registry reachable here
// serves com.google.firebase:firebase-config. Nothing is ever fetched, so, as the real provider
// does for a key its fetched config does not hold, every lookup answers null and the callers'
// own defaults apply (getStringList falls back to the default it is given).
package app.di;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class RemoteConfigProvider implements RemoteConfig {
    public final List<Refreshable> listeners = new ArrayList<>();

    public RemoteConfigProvider(Context context) {
    }

    @Override public Object get(String key) {
        return null;
    }

    @Override public Boolean getBoolean(String key) {
        return null;
    }

    @Override public Double getDouble(String key) {
        return null;
    }

    @Override public Long getLong(String key) {
        return null;
    }

    @Override public List<String> getStringList(String key, String defaultValue) {
        if (defaultValue == null) {
            return null;
        }
        if (defaultValue.isEmpty()) {
            return new ArrayList<>();
        }
        return Arrays.asList(defaultValue.split(","));
    }

    /** Kept as the real provider keeps them; no fetch ever completes, so none is told. */
    @Override public void addListener(Refreshable listener) {
        listeners.add(listener);
    }

    /** The real provider starts a fetch here; there is no remote to fetch from. */
    @Override public void refresh() {
    }
}
