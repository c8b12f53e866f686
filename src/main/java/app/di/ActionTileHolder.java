package app.di;

import android.view.ViewGroup;

import dralalio.launcher.R;

/**
 * Holder of an action tile (view type 25); the row takes the adapter's click and long click.
 */
public final class ActionTileHolder extends TileViewHolder {
    public ActionTileHolder(TransitionListener adapter, ViewGroup parent) {
        super(adapter, AppUtils.inflateView(parent, R.layout.home_tile_action, false, 2), true);
    }
}
