package app.di;

import android.view.View;

/**
 * Holder of a headline row (view type 27): one large text.
 */
public final class HeadlineHolder extends TextTileHolder {
    public HeadlineHolder(TransitionListener adapter, View view, boolean selectable) {
        super(adapter, view, selectable);
    }
}
