package app.di;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import dralalio.launcher.R;

/**
 * Notification row holder: the views NotificationItem binds in both the collapsed preview
 * (NotificationPreviewHolder) and the expanded popup row (ExpandedViewHolder).
 */
public abstract class BaseViewHolder extends MessageHolder {
    public final TextView headerView;
    public final TextView titleView;
    public final AppCompatTextView textView;
    public final TextView timeView;
    public final ViewGroup replyContainer;
    /** Null in layouts without an expand icon. */
    public final View expandIcon;

    public BaseViewHolder(TransitionListener adapter, View view, int iconSize, boolean selectable) {
        super(adapter, view, iconSize, selectable);
        this.headerView = view.findViewById(R.id.header_text_view);
        this.titleView = view.findViewById(R.id.title_text_view);
        this.textView = view.findViewById(R.id.text_view);
        this.timeView = view.findViewById(R.id.time_text_view);
        this.replyContainer = view.findViewById(R.id.reply_container);
        this.expandIcon = view.findViewById(R.id.expand_icon);
    }
}
