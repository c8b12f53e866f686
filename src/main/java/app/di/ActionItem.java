/*
 * A popup list row that wraps one notification together with the collaborators needed to draw and
 * act on it. The constructor fixes its sort keys: getPriority returns the placement spec and
 * getPriority2 the view-type value. isSameView compares two rows by base state, notification
 * content and actions. Clicks open the notification's content and record the open in history,
 * isSupported dismisses it, and long clicks open its settings on Android Q and later.
 */
package app.di;

import android.view.View;

public final class ActionItem extends ListItem2 implements ListItemCallbacks, Prioritized {

    public final int viewType3;
    public final NotificationItem notificationItem;
    public final PopupCache dataSource;
    public final PlacementSpec pageTarget;
    public final boolean disabled;
    public final boolean highlighted;
    public final NotificationDotsController position;
    public final AppConfig filter;
    public final CoinFlipSettings key;
    public final IconShapeManager showIcon;
    public final LauncherItem hostotification;
    public final HistoryStore t;


    public ActionItem(NotificationItem notificationItem, LauncherItem u, PopupCache dataSource, PlacementSpec pageTarget, boolean disabled, boolean highlighted, NotificationDotsController position, AppConfig filter, CoinFlipSettings key, IconShapeManager showIcon, HistoryStore t) {
        // Passes the fixed type 5 and the popup cache's timestamp to the base list item.
        super(5, dataSource.timestamp);
        this.notificationItem = notificationItem;
        this.hostotification = u;
        this.dataSource = dataSource;
        this.pageTarget = pageTarget;
        this.disabled = disabled;
        this.highlighted = highlighted;
        this.position = position;
        this.filter = filter;
        this.key = key;
        this.showIcon = showIcon;
        this.t = t;
        // Dismissible notifications get 3 and all others 0; getPriority2 returns this value as the
        // secondary sort key.
        viewType3 = notificationItem.dismissible ? 3 : 0;


    }

    @Override
    public PlacementSpec getPriority() {
        return pageTarget;
    }

    @Override
    public int getPriority2() {
        return viewType3;

    }

    @Override
    public int compareTo(Object o) {
        // The cast means comparing against anything that is not a ListItem2 throws
        // ClassCastException.
        return Prioritized.DefaultImpls.compareTo(this, (ListItem2) o);
    }

    @Override
    public boolean isSameView(ListItem2 boundLauncherPopupView2) {
        // Comparing with any other row type is treated as a broken precondition and throws, rather
        // than returning false.
        if (!(boundLauncherPopupView2 instanceof ActionItem)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        } else {
            // All three checks must pass: base state, then notification content, then the
            // notification's actions.
            if (!super.isSameView(boundLauncherPopupView2)) {
                return false;
            }
            NotificationItem notificationItem = this.notificationItem;
            ActionItem launcherNotification = (ActionItem) boundLauncherPopupView2;


            if (!notificationItem.isSameContent(launcherNotification.notificationItem)) {
                return false;
            }
            return this.notificationItem.hasSameActions(launcherNotification.notificationItem);
        }

    }


    @Override
    public void onUpdate(TileViewHolder boundLauncherPopupView2) {
        // The holder is cast to ExpandedViewHolder, so this row must only be bound to that holder
        // type.
        notificationItem.bindPopupView(this.showIcon, this.key, this.position, this.dataSource, (ExpandedViewHolder) boundLauncherPopupView2, this.highlighted, false, true, true);

    }

    @Override
    public void onClick(LauncherComponent view, TileViewHolder launcherPopupView, View notificationKeyData) {
        // Disabled rows ignore clicks completely.
        if (!disabled) {
            // History is updated only when the content intent reports that it opened.
            if (this.notificationItem.openContentIntent(this.position, notificationKeyData)) {
                this.t.trackItemOpen(view.listScreen, this.hostotification, this);
            }

        }

    }


    @Override
    public boolean isSupported(int action, int notificationKeyData) {
        return this.notificationItem.dismiss(this.position);

    }


    @Override
    public boolean onLongClick(UrlResolver view, TileViewHolder boundLauncherPopupView, View notificationKeyData) {
        // Before Android Q the long click is not consumed.
        if (!AndroidVersions.instance.isAtLeastQ) {
            return false;
        } else {
            return NotificationItem.openNotificationSettings(this.notificationItem, this.filter, notificationKeyData, false, 4);

        }


    }

    /** The notification this row shows (ListPresenter reads it as `notification`). */
    public final NotificationItem getNotification() {
        return notificationItem;
    }
}
