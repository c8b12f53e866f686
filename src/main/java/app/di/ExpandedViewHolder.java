package app.di;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import dralalio.launcher.R;

/**
 * Expanded notification row (view type 5 on home, 32 in the popup): app icon, sender avatar,
 * conversation messages and the reply row that NotificationItem.bindPopupView fills.
 */
public final class ExpandedViewHolder extends BaseViewHolder {
    public final View contentView;
    public final ImageView appIconView;
    public final ImageView avatarView;
    public final ViewGroup messageContainer;

    public ExpandedViewHolder(TransitionListener adapter, ViewGroup parent, boolean popup) {
        super(adapter, AppUtils.inflateView(parent, popup ? R.layout.popup_tile_notification_expanded : R.layout.home_tile_notification_expanded, false, 2), 1, true);
        this.contentView = itemView.findViewById(R.id.content);
        this.appIconView = itemView.findViewById(R.id.app_icon_image_view);
        this.avatarView = itemView.findViewById(R.id.avatar_image_view);
        this.messageContainer = itemView.findViewById(R.id.message_container);
    }
}
