package app.di;

import android.view.View;
import android.widget.TextView;

import dralalio.launcher.R;

/**
 * Holder of a headline row (view type 27): a large title and a summary line under it
 * (CategoryItem).
 */
public final class HeadlineHolder extends TextTileHolder {
    public final TextView summaryView;

    public HeadlineHolder(TransitionListener adapter, View view, boolean selectable) {
        super(adapter, view, selectable);
        this.summaryView = view.findViewById(R.id.secondary_text_view);
    }
}
