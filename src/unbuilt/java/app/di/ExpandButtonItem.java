/*
 * A launcher list item that carries an expand button and a notification adapter. It rotates the
 * expand icon to show its state and binds the collapsed view. Clicks made while expanded, or on
 * the expand button itself, dispatch WeakOwnerAction and emit an ExpandAction for its launcher
 * item. Content equality also compares the expanded flag and the adapter.
 */
package app.di;

import android.view.View;

import dralalio.launcher.R;

public final class ExpandButtonItem extends BaseItem implements Expandable {
    public final boolean isExpanded;
    public final NotificationDotsController item;
    public final NotificationItem adapter;
    public final int viewType;
    public static final ExpandFactory Companion = new ExpandFactory((DefaultConstructorMarker) null);


    public ExpandButtonItem(
            final LauncherItem item1,
            final LauncherItem item2,
            final NotificationItem adapter,
            final int pageId,
            final boolean pageIsFull,
            final boolean isExpanded,
            final FolderCreator folderCreator,
            final NotificationDotsController item
    ) {
        // Fixed values are passed through to BaseItem alongside the caller's items, page id,
        // fullness flag and folder creator.
        super(item1, item2, pageId, pageIsFull, 29, 0,
                folderCreator, 32);
        this.adapter = adapter;
        this.isExpanded = isExpanded;
        this.item = item;
        this.viewType = 3;
    }

    @Override
    public void onUpdate(final TileViewHolder holder) {
        // Only NotificationViewHolder holders are accepted; any other holder type fails fast
        // before the base binding runs.
        if (!(holder instanceof NotificationViewHolder)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        } else {
            super.onUpdate(holder);
            final NotificationViewHolder vh = (NotificationViewHolder) holder;
            final View expandIcon = vh.expandIcon;

            if (expandIcon != null) {
                // The icon turns 180 degrees when expanded and returns to 0 otherwise. A holder
                // without an expand icon skips this step.
                expandIcon.setRotation(this.isExpanded ? 180.0F : 0.0F);
            }

            // The third argument is true when the item is not expanded, so the collapsed view is
            // bound in that state.
            this.adapter.bindCollapsedView(this.launcherItem, vh, !this.isExpanded);
        }
    }

    @Override
    public boolean canBeExpanded(final int first, final int second) {
        // Both position arguments are ignored; the answer comes solely from the adapter's check on
        // the held controller.
        return adapter.enableKeyguard(this.item);
    }

    @Override
    public int getViewType() {
        return this.viewType;
    }

    @Override
    public void onItemClick(LauncherComponent component, TileViewHolder holder, View view) {
        // When the item is expanded, any click is routed to the expand flow. When it is collapsed,
        // only a click on the expand_button view is, and other clicks fall back to the base
        // handler.
        if (this.isExpanded || view.getId() == R.id.expand_button) {
            component.actionBus.dispatch(WeakOwnerAction.INSTANCE$);
            final PopupWidgetPresenter wallpaperHelper = component.wallpaperHelper;
            final LauncherItem launcherItem = this.launcherItem;
            final ExpandAction expandAction = new ExpandAction(launcherItem);
            wallpaperHelper.flow.emit(expandAction);
        } else {
            super.onItemClick(component, holder, view);
        }
    }

    @Override
    public boolean isContentEqual(LayoutNode other) {
        if (!super.isContentEqual(other)) {
            return false;
        } else if (!(other instanceof ExpandButtonItem)) {
            return false;
        } else {
            final ExpandButtonItem otherItem = (ExpandButtonItem) other;

            // The held controller field is not compared, so two items differing only in it count
            // as equal in content.
            if (otherItem.isExpanded != this.isExpanded) {
                return false;
            } else if (!ObjectsUtil.equal(otherItem.adapter, this.adapter)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public static final class ExpandFactory {
        public ExpandFactory(final DefaultConstructorMarker constructorMarker) {
        }
    }
}
