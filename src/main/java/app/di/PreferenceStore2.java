/*
 * Groups a SharedPreferences instance, a Context and AppComponent options into one object; each
 * field is final, public and set once in the constructor.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore2 {
    public final SharedPreferences preferences;
    public final Context context;
    public final AppComponent options;
    public PreferenceStore2(SharedPreferences preferences, Context context, AppComponent options) {
        this.preferences = preferences;
        this.context = context;
        this.options = options;
    }
}
