package app.di;

import android.view.View;

/**
 * Collapsed notification row (view type 4 on home, 29 in the popup); unbuilt callers name it
 * NotificationViewHolder.
 */
public final class NotificationPreviewHolder extends BaseViewHolder {
    public final boolean popup;
    /** The constructor's fifth argument (false on home, left out in the popup); what it selects is not known. */
    public final boolean option;

    public NotificationPreviewHolder(TransitionListener adapter, View view, boolean popup, int iconSize, boolean option, boolean selectable) {
        super(adapter, view, iconSize, selectable);
        this.popup = popup;
        this.option = option;
    }

    /**
     * The default-argument form TileViewHolder calls: bit 16 of mask means option was left out
     * (false), bit 32 that selectable was (true).
     */
    public NotificationPreviewHolder(TransitionListener adapter, View view, boolean popup, int iconSize, boolean option, boolean selectable, int mask) {
        this(adapter, view, popup, iconSize, (mask & 16) == 0 && option, (mask & 32) != 0 || selectable);
    }
}
