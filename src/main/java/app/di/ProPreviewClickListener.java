/*
 * Adapts a feature preview's View click handler to the preferences library's action callback, so
 * tapping the preference runs the preview's click.
 */
package app.di;

import android.view.View;

import de.Maxr1998.modernpreferences.ActionPreference;
import de.Maxr1998.modernpreferences.PreferencesAdapter;

public final class ProPreviewClickListener implements ActionPreference.ActionListener {
    public final FeaturePreviewManager.FeaturePreview previewState;

    public ProPreviewClickListener(FeaturePreviewManager.FeaturePreview previewState) {
        this.previewState = previewState;
    }

    @Override
    public final boolean onClick(ActionPreference actionPreference, PreferencesAdapter.ViewHolder vh) {
        View view = vh.ij08ww8s5xj6oxoZJLLRzzsO;
        previewState.clickListener.onClick(view);
        // The click is forwarded, then false is returned every time.
        return false;
    }

}
