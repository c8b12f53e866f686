// Stand-in for de.Maxr1998.modernpreferences.PreferenceScreen of the ModernAndroidPreferences
// library (de.maxr1998:modernandroidpreferences), which no registry here serves. Written from the
// launcher's settings screens only, with the member names they use.
package de.Maxr1998.modernpreferences;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list of preferences shown as one screen; as a row of its parent screen it opens itself.
 * Built with {@link Builder}.
 */
public final class PreferenceScreen extends ActionPreference {
    public final boolean searchable;
    public final boolean collapsible;
    public final boolean divider;
    /** Whether the rows' icons are centred in their space (else aligned with the toolbar's back arrow); this stand-in draws no icon frame. */
    public final boolean centerIcon;
    private final List<ActionPreference> preferences;

    private PreferenceScreen(Builder builder) {
        super(builder.key);
        title = builder.title;
        titleRes = builder.titleRes;
        summary = builder.summary;
        summaryRes = builder.summaryRes;
        icon = builder.icon;
        iconRes = builder.iconRes;
        visible = builder.visible;
        searchable = builder.searchable;
        collapsible = builder.collapsible;
        divider = builder.divider;
        centerIcon = builder.centerIcon;
        preferences = Collections.unmodifiableList(new ArrayList<>(builder.preferences));
    }

    public ActionPreference get(int index) {
        return preferences.get(index);
    }

    public int size() {
        return preferences.size();
    }

    public static final class Builder extends ActionPreference {
        public final Context context;
        public boolean searchable = true;
        public boolean collapsible;
        public boolean divider;
        public boolean centerIcon = true;
        private final List<ActionPreference> preferences = new ArrayList<>();

        public Builder(Context context, String key) {
            super(key);
            this.context = context;
        }

        public void addPreference(ActionPreference preference) {
            preferences.add(preference);
        }

        public PreferenceScreen build() {
            return new PreferenceScreen(this);
        }
    }
}
