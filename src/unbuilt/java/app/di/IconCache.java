/*
 * Holds string-keyed icon entries and the IconRecord provider used as the loader; the constructor
 * keeps only the provider.
 */
package app.di;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class IconCache {
    public final Map<String, IconEntry> entries = new HashMap<>();
    public final Provider<IconRecord> loader;

    public IconCache(Context context, Provider<IconRecord> provider) {
        this.loader = provider;
    }
}
