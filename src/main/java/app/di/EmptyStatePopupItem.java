/*
 * Builds the explanatory text shown as a popup list entry for a launcher item and renders it into
 * a text tile. The constructor composes the message once into a SpannableStringBuilder, so each
 * later bind in onUpdate only sets that stored text. Long clicks open the item's details when it
 * is movable, and ordering among prioritized entries uses the fixed PlacementSpec.
 */
package app.di;

import kotlin.text.StringsKt;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;

import dralalio.launcher.R;

import java.util.Objects;

public final class EmptyStatePopupItem extends ListItem2 implements Prioritized {
    public final LauncherItem item;
    public final PlacementSpec priority;
    public final SpannableStringBuilder text;

    public EmptyStatePopupItem(LauncherItem item, Context context, NotificationDotsController notificationDotsController) {
        super(13, 412316860418L);
        this.item = item;
        this.priority = new PlacementSpec(4);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Objects.requireNonNull(item);
        // The notification line is added only for app shortcuts while the notification listener is
        // active, and it ends with a newline so the next message starts on its own line.
        if (item instanceof AppShortcut && notificationDotsController.isListenerActive()) {
            spannableStringBuilder.append(context.getString(R.string.pop_up_empty_state_notifications));
            spannableStringBuilder.append('\n');
        }
        if (!item.isMovable()) {
            spannableStringBuilder.append(context.getString(R.string.pop_up_empty_state_non_editable));
        } else {
            String string = context.getString(R.string.pop_up_edit, new Object[]{item.getDescription()});

            spannableStringBuilder.append(context.getString(R.string.pop_up_empty_state, new Object[]{string}));
            // Show the edit hint in italics
            int indexOf = StringsKt.indexOf(spannableStringBuilder, string, 0, false);
            if (indexOf != -1) {
                // Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE, so text inserted at the start of the range
                // would take the style.
                spannableStringBuilder.setSpan(new StyleSpan(2), indexOf, indexOf + string.length(), 17);
            }
        }
        this.text = spannableStringBuilder;
    }

    @Override
    public boolean onLongClick(UrlResolver urlResolver, TileViewHolder tileViewHolder, View view) {
        // Long clicks on non-movable items are still consumed, since it always returns true, but they
        // do nothing.
        if (this.item.isMovable()) {
            urlResolver.openDetails(this.item, true);
        }
        return true;
    }

    @Override
    public void onUpdate(TileViewHolder tileViewHolder) {
        // Only text tiles can show this entry; any other holder type fails fast with
        // IllegalArgumentException.
        if (tileViewHolder instanceof TextTileHolder) {
            ((TextTileHolder) tileViewHolder).textView.setText(this.text);
            return;
        }
        throw new IllegalArgumentException("Failed requirement.");
    }

    @Override
    public int compareTo(Object o) {
        // The other object is cast to ListItem2, so comparing against any other type throws
        // ClassCastException.
        return Prioritized.DefaultImpls.compareTo(this, (ListItem2) o);
    }

    @Override
    public PlacementSpec getPriority() {
        return this.priority;
    }
}
