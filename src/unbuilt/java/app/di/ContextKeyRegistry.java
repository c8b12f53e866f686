/*
 * Pairs a Context with a string key, and keeps a shared static map from strings to instances.
 */
package app.di;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ContextKeyRegistry {

    public static final Map<String, ContextKeyRegistry> instances = new HashMap<>();

    public final Context context;
    public final String key;

    public ContextKeyRegistry(Context context, String key) {
        this.context = context;
        this.key = key;
    }
}
