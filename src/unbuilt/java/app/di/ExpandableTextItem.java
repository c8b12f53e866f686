/*
 * A notification list item that can expand, built from a base item plus either one child
 * notification or a list of launcher/notification pairs. The constructor works out a subtitle and
 * a description once. bindViewHolder then shows or hides the label, subtitle and description views
 * depending on whether each text is empty. The expansion level is kept both here and on the base
 * item, and applyChildFilter passes a filter on to the child notifications.
 */
package app.di;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import dralalio.launcher.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ExpandableTextItem extends AbstractListItem implements Expandable {
    public static final Companion Companion = new Companion(null);
    public final ListItemBase base;
    public final NotificationDotsController matchKey;
    public final int viewType;
    public final String description;
    public final CharSequence subtitle;
    /**
     * Starts as the base item's level, and setExpansionLevel updates both so they stay equal.
     */
    public int expansionLevel;
    public final List<Pair3<LauncherItem, NotificationItem>> childPairs;
    public final NotificationItem child;

    public static final class Companion {
        public Companion(ConstructorMarker constructorMarker) {
        }
    }

    public ExpandableTextItem(ListItemBase base, NotificationItem notificationItem, List<Pair3<LauncherItem, NotificationItem>> list, int i, int i2, NotificationDotsController notificationDotsController, ConstructorMarker constructorMarker) {
        super(4, i, i2, base.getKey(), base.getTag());
        String str;
        CharSequence charSequence;
        this.base = base;
        this.child = notificationItem;
        this.childPairs = list;
        this.matchKey = notificationDotsController;
        ViewState state = notificationItem == null ? null : notificationItem.getViewState();
        this.subtitle = state == null ? null : state.text;
        // A joined summary is used whenever a subtitle exists or the list does not hold exactly
        // one pair, which includes an empty list; the "+" infix is passed only when there is a
        // subtitle, otherwise null.
        if (!(this.subtitle == null || this.subtitle.length() == 0) || list.size() != 1) {
            String infix = !(this.subtitle == null || this.subtitle.length() == 0) ? "+" : null;
            str = TextJoiner.DEFAULT_JOINER.join(list, 2, infix, InstanceExtractor.INSTANCE);
        } else {
            // A single child without a subtitle shows its own text below the description.
            Pair3 pair3 = (Pair3) CollectionJoiner.first(list);
            LauncherItem launcherItem = (LauncherItem) pair3.first;
            NotificationItem notificationItem2 = (NotificationItem) pair3.second;
            charSequence = notificationItem2.getViewState().text;
            str = launcherItem.description;
            // For example, a description "Mail" with child text "2 new" gives "Mail\n2 new", while
            // an empty child text leaves just "Mail".
            if (!(charSequence == null || charSequence.length() == 0)) {
                str = str + '\n' + ((Object) charSequence);
            }
        }
        this.description = str;
        this.viewType = 5;
        this.expansionLevel = base.getLevel();
        // This check runs after every field is assigned, so an InvalidBaseItem base still fails
        // construction with IllegalStateException.
        boolean invalid = base instanceof InvalidBaseItem;
        if (!invalid) {
            return;
        }
        throw new IllegalStateException("Check failed.".toString());
    }

    @Override
    public void bindViewHolder(TileViewHolder tileViewHolder) {
        boolean isInvoke;
        int i;
        boolean isInvoke3;
        // Only a NotificationViewHolder is accepted; any other holder fails before the superclass
        // binds it.
        if (!(tileViewHolder instanceof NotificationViewHolder)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        super.bindViewHolder(tileViewHolder);
        NotificationViewHolder holder = (NotificationViewHolder)tileViewHolder;
        TextView textView = holder.textView;
        String label = this.item.label;
        // All three text views follow the same rule: VISIBLE with their text when it is non-empty,
        // otherwise GONE with their previous text left in place.
        isInvoke = label != null && label.length() != 0;
        // 8 is View.GONE; it is switched to 0 (View.VISIBLE) below only when a subtitle exists.
        i = 8;
        textView.setVisibility(isInvoke ? View.VISIBLE : View.GONE);
        if (isInvoke) {
            textView.setText(label);
        }

        CharSequence charSequence = this.subtitle;
        isInvoke3 = charSequence != null && charSequence.length() != 0;

        TextView subtitleView = holder.subtitleView;
        if (isInvoke3) {
            i = 0;
        }
        subtitleView.setVisibility(i);
        if (isInvoke3) {
            subtitleView.setText(charSequence);
        }
        AppCompatTextView actionTextView = holder.descriptionView;
        String str2 = this.description;
        boolean isInvoke4 = str2 != null && str2.length() != 0;
        int i2 = isInvoke4 ? 0 : 8;
        actionTextView.setVisibility(i2);

        if (isInvoke4) {
            actionTextView.setText((CharSequence) str2);
        }
        // Every bind caps the description at two lines and sets the hidden view to GONE.
        holder.descriptionView.setMaxLines(2);

        holder.hiddenView.setVisibility(View.GONE);
    }

    @Override
    public void setExpansionLevel(int i) {
        this.base.setLevel(i);
        this.expansionLevel = i;
    }

    @Override
    public ListItemBase getOwner() {
        return this.base;
    }

    @Override
    public int getExpansionLevel() {
        return this.expansionLevel;
    }

    @Override
    public boolean applyChildFilter(int displayId, int mask) {
        boolean z = false;
        if (mask != 16) {
            return false;
        }
        ArrayList<NotificationItem> list = new ArrayList<>();
        NotificationItem child = this.child;
        if (child != null) {
            list.add(child);
        } else {
            Iterator<Pair3<LauncherItem, NotificationItem>> iterator = this.childPairs.iterator();
            while (iterator.hasNext()) {
                list.add((NotificationItem) iterator.next().second);
            }
        }
        // Every item is applied, even after one has already reported a change.
        Iterator<NotificationItem> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().applyTo(this.matchKey) && !z) {
                z = true;
            }
        }
        // True when at least one child's applyTo returned true; for example, results false, true,
        // false give true.
        return z;
    }

    @Override
    public int getViewType() {
        return this.viewType;
    }

    @Override
    public void onViewClick(LauncherComponent launcherComponent, TileViewHolder tileViewHolder, View view) {
        // A click on the expand button expands this item through the wallpaper helper, using the
        // holder's icon view, and any other click goes to the superclass. The holder is cast to
        // MessageHolder only on the expand path.
        if (view.getId() != R.id.expand_button) {
            super.onViewClick(launcherComponent, tileViewHolder, view);
        } else {
            launcherComponent.wallpaperHelper.expand(this.item, this, ((MessageHolder) tileViewHolder).iconImageView);
        }
    }
}
