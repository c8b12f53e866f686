// Stand-in for app/di/RemoteConfigProvider.java (src/unbuilt), the launcher's Firebase Remote
// Config client: that file inlines Firebase Remote Config internals and no registry reachable here
// serves com.google.firebase:firebase-config. Where the real client fetches the values published on
// Firebase's server, this one fetches them from the Remote Config stand-in (remoteconfig.example,
// stubs/servers/example/StandInServers.java) when the servers setting (ServersSetting) names it;
// as the real provider does for a key its fetched config does not hold, every other lookup answers
// null and the callers' own defaults apply (getStringList falls back to the default it is given).
package app.di;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfigProvider implements RemoteConfig {
    public final List<Refreshable> listeners = new ArrayList<>();
    /** The values last fetched; none before the first fetch. */
    private volatile JSONObject values = new JSONObject();

    public RemoteConfigProvider(Context context) {
    }

    @Override public Object get(String key) {
        return values.opt(key);
    }

    @Override public Boolean getBoolean(String key) {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : null;
    }

    @Override public Double getDouble(String key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : null;
    }

    @Override public Long getLong(String key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).longValue() : null;
    }

    @Override public List<String> getStringList(String key, String defaultValue) {
        Object value = get(key);
        if (value instanceof String) {
            defaultValue = (String) value;
        }
        if (defaultValue == null) {
            return null;
        }
        if (defaultValue.isEmpty()) {
            return new ArrayList<>();
        }
        return Arrays.asList(defaultValue.split(","));
    }

    /** Kept as the real provider keeps them; told on the main thread once a fetch completes. */
    @Override public void addListener(Refreshable listener) {
        listeners.add(listener);
    }

    /** Starts a fetch, as the real provider does; without the servers setting there is no server to fetch from. */
    @Override public void refresh() {
        if (ServersSetting.server() == null) {
            return;
        }
        Request request = new Request.Builder().url("https://remoteconfig.example/values").build();
        new OkHttpClient.Builder().addInterceptor(new ServersSetting()).build().newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
            }

            @Override public void onResponse(Call call, Response response) throws IOException {
                try (Response answer = response) {
                    if (!answer.isSuccessful()) {
                        return;
                    }
                    values = new JSONObject(answer.body().string());
                } catch (JSONException e) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(() -> {
                    for (Refreshable listener : listeners) {
                        listener.refresh();
                    }
                });
            }
        });
    }
}
