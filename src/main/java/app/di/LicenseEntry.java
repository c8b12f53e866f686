package app.di;

import android.view.View;

import de.Maxr1998.modernpreferences.ActionPreference;
import de.Maxr1998.modernpreferences.PreferencesAdapter;

/**
 * Row of the licenses screen: title and author, and a tap unfolds the license text (or textRes)
 * below them; another tap folds it again.
 */
public final class LicenseEntry extends ActionPreference {
    public CharSequence license;
    public int textRes = -1;
    public boolean expanded;

    public LicenseEntry(String key) {
        super(key);
    }

    @Override
    public void bindViews(PreferencesAdapter.ViewHolder holder) {
        super.bindViews(holder);
        if (expanded) {
            CharSequence text = textRes != -1 ? holder.itemView.getContext().getText(textRes) : license;
            holder.summary.setText(text);
            holder.summary.setVisibility(text != null ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(PreferencesAdapter.ViewHolder holder) {
        expanded = !expanded;
        bindViews(holder);
    }
}
