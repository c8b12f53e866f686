package app.di;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dralalio.launcher.R;

/**
 * Holder of a prompt card (view type 3, ListItemModel, which names it ItemViewHolder): title and
 * icon as an icon row, plus a subtitle.
 */
public final class GroupedTileHolder extends MessageHolder {
    public final TextView subtitleView;
    public final ImageView iconView;

    public GroupedTileHolder(TransitionListener adapter, ViewGroup parent) {
        super(adapter, AppUtils.inflateView(parent, R.layout.home_tile_prompt, false, 2), 2, true);
        this.subtitleView = itemView.findViewById(R.id.subtitle_text_view);
        this.iconView = getIconImageView();
    }
}
