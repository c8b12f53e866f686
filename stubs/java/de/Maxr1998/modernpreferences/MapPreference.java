// Stand-in for the two-state (switch) preference of the ModernAndroidPreferences library
// (de.maxr1998:modernandroidpreferences), which no registry here serves. Written from the launcher's
// callers only (LookPreferences, MapSwitchPreference, LockScreenPreference), with the names they use.
package de.Maxr1998.modernpreferences;

import android.content.Context;
import android.widget.TextView;

/**
 * A row holding a boolean stored under its key in the app's default preferences; a click flips it
 * unless the switch listener refuses the new value.
 */
public class MapPreference extends ActionPreference {
    private boolean defaultValue;
    private SwitchListener switchListener;

    public MapPreference(String key) {
        super(key);
    }

    public int getWidgetLayoutResource() {
        return 0;
    }

    public void setDefaultValue(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setSwitchListener(SwitchListener listener) {
        this.switchListener = listener;
    }

    public boolean isChecked(Context context) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    @Override
    public void bindViews(PreferencesAdapter.ViewHolder holder) {
        super.bindViews(holder);
        TextView summary = holder.summary;
        if (summary.getText() == null || summary.getText().length() == 0) {
            summary.setVisibility(android.view.View.GONE);
        }
        holder.itemView.setActivated(isChecked(holder.itemView.getContext()));
    }

    @Override
    public void onClick(PreferencesAdapter.ViewHolder holder) {
        Context context = holder.itemView.getContext();
        boolean newValue = !isChecked(context);
        if (switchListener == null || switchListener.onPreferenceChange(this, holder, newValue)) {
            preferences(context).edit().putBoolean(key, newValue).apply();
        }
        bindViews(holder);
    }

    public interface SwitchListener {
        /**
         * @return true to store the new value
         */
        boolean onPreferenceChange(MapPreference preference, PreferencesAdapter.ViewHolder holder, boolean newValue);
    }
}
