package app.di;

import android.view.View;

/**
 * Icon row of the widget picker (view type 16, home_tile_widget_preview).
 */
public final class WidgetViewHolder extends MessageHolder {
    public WidgetViewHolder(TransitionListener adapter, View view, int iconSize, boolean selectable) {
        super(adapter, view, iconSize, selectable);
    }

    /**
     * The default-argument form TileViewHolder calls: bit 8 of mask means selectable was left out
     * and is true.
     */
    public WidgetViewHolder(TransitionListener adapter, View view, int iconSize, boolean selectable, int mask) {
        this(adapter, view, iconSize, (mask & 8) != 0 || selectable);
    }
}
