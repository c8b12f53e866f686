package app.di;

import android.view.View;

import de.Maxr1998.modernpreferences.Preference;
import de.Maxr1998.modernpreferences.PreferencesAdapter;

/**
 * Forwards a preference click to the preview state's own view click listener.
 */
public final class ProPreviewClickListener implements Preference.OnClickListener {
    public final FeaturePreviewManager.FeaturePreview previewState;

    public ProPreviewClickListener(FeaturePreviewManager.FeaturePreview previewState) {
        this.previewState = previewState;
    }

    @Override
    public final boolean onClick(Preference actionPreference, PreferencesAdapter.ViewHolder vh) {
        View view = vh.itemView;
        // The listener gets the clicked row view from the view holder.
        previewState.clickListener.onClick(view);
        return false;
    }

}
