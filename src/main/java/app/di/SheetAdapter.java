/*
 * Holds the rows of a sheet dialog: dividers, text rows such as messages and subheaders, buttons
 * and checkable tiles, kept in the base adapter's items list and ordered by itemId. A row's
 * viewType is a layout resource id, and createViewHolder picks the holder from it. Button and tile
 * holders attach ButtonClickHandler and CheckableClickHandler, which call back into this adapter.
 * Buttons end in onDismiss, and tile clicks replace tiles in items and end in onSelectionChanged.
 * Tile icons load lazily in jobs launched on the given scope and are cached on the item.
 */
package app.di;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import dralalio.launcher.R;
import dralalio.launcher.util.SwitchCaseException;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * ItemId is the type of TileItem.tileId, which TileItem.equals compares.
 */
public class SheetAdapter<ItemId> extends TypedItemAdapter<SheetAdapter.SheetItem> {

    public static final class DividerItem extends SheetItem {

        @Override
        public int getLayoutId() { return R.layout.dialog_sheet_tile_divider; }

        public DividerItem(int itemId) {
            super(itemId);
        }
    }

    public static class ButtonItem extends TextItem {
        /**
         * This may be null, and ButtonClickHandler then only dismisses the sheet.
         */
        public final Function1<View, Unit> onClick;

        public ButtonItem(java.lang.CharSequence title, int itemId, int viewType, Function1<? super View, Unit> onClick) {
            super(title, itemId, viewType);
            this.onClick = (Function1<View, Unit>) onClick;
        }
    }

    /**
     * Fields are final apart from the icon cache, so a change of checked state is made with copy
     * and put back into the list.
     */
    public static class TileItem<ItemId> extends TextItem {

        public final java.lang.CharSequence subtitle;
        /**
         * The Kotlin form of a suspending function from Context to Drawable. When it is null, the
         * row hides its icon view.
         */
        public final Function2<Context, Continuation<? super Drawable>, Object> iconLoader;
        public final Function2<View, Boolean, Unit> onCheckedChange;
        public final ItemId tileId;
        public final boolean checked;
        public final boolean selectable;
        public final boolean enabled;

        /**
         * Icon cache read by bindItem. iconLoaded starts true when there is no loader, so bindItem
         * launches no job for such a tile.
         */
        public Drawable icon;
        public boolean iconLoaded;

        public TileItem(java.lang.CharSequence title, java.lang.CharSequence subtitle, Function2<? super Context, ? super Continuation<? super Drawable>, ? extends Object> iconLoader, Function2<? super View, ? super Boolean, Unit> onCheckedChange, int itemId, ItemId tileId, boolean checked, int viewType, boolean selectable, boolean enabled) {
            super(title, itemId, viewType);
            this.subtitle = subtitle;
            this.iconLoader = (Function2<Context, Continuation<? super Drawable>, Object>) iconLoader;
            this.onCheckedChange = (Function2<View, Boolean, Unit>) onCheckedChange;
            this.tileId = tileId;
            this.checked = checked;
            this.selectable = selectable;
            this.enabled = enabled;
            this.iconLoaded = iconLoader == null;
        }

        // Set bits of defaultsMask replace the matching optional arguments with their defaults.
        public TileItem(java.lang.CharSequence title, java.lang.CharSequence subtitle, Function2 iconLoader, Function2 onCheckedChange, int itemId, Object tileId, boolean checked, int viewType, boolean selectable, boolean enabled, int defaultsMask) {
            // Bits: 2 sets subtitle to null, 4 sets iconLoader to null, 8 sets onCheckedChange to
            // null, 64 sets checked to false, 256 sets selectable to false and 512 sets enabled to
            // true. Title, itemId, tileId and viewType are always taken as given, so a mask of 512
            // keeps everything but enabled, which becomes true.
            this(title, (defaultsMask & 2) != 0 ? null : subtitle, (defaultsMask & 4) != 0 ? null : iconLoader, (defaultsMask & 8) != 0 ? null : onCheckedChange, itemId, (ItemId) tileId, (defaultsMask & 64) != 0 ? false : checked, viewType, (defaultsMask & 256) != 0 ? false : selectable, (defaultsMask & 512) != 0 ? true : enabled);
        }

        // Copy with the checked state inverted.
        public SheetAdapter.TileItem<ItemId> copy() {
            // With mask 512 the passed false is dropped, so the copy is always enabled. The other
            // fields and the icon cache below are carried over, so the copy does not need to load
            // its icon again.
            TileItem<ItemId> copy = new TileItem<>(title, subtitle, iconLoader, onCheckedChange, itemId,
                    tileId, !checked, viewType, selectable, false, 512);
            copy.icon = icon;
            copy.iconLoaded = iconLoaded;
            return copy;
        }

        /**
         * Equal when itemId, tileId, selectable and enabled match. Checked, title, subtitle and
         * the callbacks are ignored, so a toggled copy of an enabled tile equals the original.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TileItem)) {
                return false;
            }
            if (!super.equals(other)) {
                return false;
            }
            ItemId tileId = this.tileId;
            TileItem otherItem = (TileItem) other;
            if (!Intrinsics.areEqual(tileId, otherItem.tileId)) {
                return false;
            }
            if (selectable != otherItem.selectable) {
                return false;
            }
            return enabled == otherItem.enabled;
        }

        @Override
        public int hashCode() {
            // Uses the same fields as equals. 1231 and 1237 are the hash codes Java gives Boolean
            // true and false.
            int result = itemId * 31;
            ItemId tileId = this.tileId;
            return ((result + (tileId != null ? tileId.hashCode() : 0)) * 31 + (selectable ? 1231 : 1237)) * 31
                    + (!enabled ? 1237 : 1231);
        }

        /**
         * Contents differ when checked or iconLoader differ, so a toggled copy reports a change.
         * Comparing with a non-tile throws IllegalArgumentException.
         */
        @Override
        public boolean areContentsTheSame(SheetItem other) {
            if (!(other instanceof TileItem)) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
            boolean isChecked = checked;
            TileItem otherItem = (TileItem) other;
            return isChecked == otherItem.checked
                    && Intrinsics.areEqual(iconLoader, otherItem.iconLoader);
        }
    }

    /**
     * viewType is both the row's layout id and the key that createViewHolder switches on.
     */
    public static class TextItem extends SheetItem {

        public final java.lang.CharSequence title;
        public final int viewType;

        @Override
        public int getLayoutId() { return viewType; }

        public TextItem(java.lang.CharSequence title, int itemId, int viewType) {
            super(itemId);
            this.title = title;
            this.viewType = viewType;
        }
    }

    /**
     * Identity and order come only from itemId: equals, isSameItem, hashCode and compareTo all use
     * it, so two items with the same itemId count as the same row.
     */
    public static abstract class SheetItem implements BaseTileAdapter.TileItem<SheetItem> {

        public final int itemId;
        public boolean selected;

        public SheetItem(int itemId) {
            this.itemId = itemId;
        }

        @Override
        public boolean isSameItem(Object other) { return itemId == ((SheetItem) other).itemId; }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SheetItem)) {
                return false;
            }
            return itemId == ((SheetItem) other).itemId;
        }

        @Override
        public boolean isContentSame(Object other) { return areContentsTheSame((SheetItem) other); }

        public boolean areContentsTheSame(SheetItem other) { return true; }

        @Override
        public int hashCode() { return itemId; }

        /**
         * Sorts ascending by itemId. For example, 3 against 7 gives -4, so 3 sorts first.
         */
        @Override
        public int compareTo(SheetItem other) { return itemId - other.itemId; }
    }


    /**
     * CheckableClickHandler calls this after each tile click with a snapshot of all rows.
     */
    public final Function1<Iterable<? extends SheetItem>, Unit> onSelectionChanged;
    public final Function0<Unit> onDismiss;

    /**
     * The scope in which CheckableHolder launches icon-loading jobs.
     */
    public final CoroutineScope coroutineContext;

    public int selectionMode;

    public SheetAdapter(List<? extends SheetItem> items, Function1<? super Iterable<? extends SheetItem>, Unit> onSelectionChanged, Function0<Unit> onDismiss, CoroutineScope coroutineContext) {
        super(SheetItem.class, items);
        this.onSelectionChanged = (Function1<Iterable<? extends SheetItem>, Unit>) onSelectionChanged;
        this.onDismiss = onDismiss;
        this.coroutineContext = coroutineContext;
        selectionMode = 3;
    }

    @Override
    public BaseTileAdapter.BaseTileViewHolder onCreateViewHolder(View parent, int viewType) { return createViewHolder(parent, viewType); }

    public TypedViewHolder
    createViewHolder(View parent, int viewType) {
        TypedViewHolder vh;
        // The switch accepts only the layout ids listed here. Any other viewType throws
        // SwitchCaseException carrying that id.
        switch (viewType) {
            case R.layout.dialog_sheet_button_negative:
            case R.layout.dialog_sheet_button_positive: {
                vh = new ButtonHolder<ButtonItem>(parent);
                break;
            }
            case R.layout.dialog_sheet_message:
            case R.layout.dialog_sheet_message_centered:
            case R.layout.dialog_sheet_tile_subheader: {
                vh = new HeaderHolder<TextItem>(parent);
                break;
            }
            case R.layout.dialog_sheet_tile_divider: {
                vh = new DividerHolder(parent);
                break;
            }
            case R.layout.dialog_sheet_tile_checkbox:
            case R.layout.dialog_sheet_tile_no_selection_indicator:
            case R.layout.dialog_sheet_tile_radio_button:
            case R.layout.dialog_sheet_tile_switch: {
                vh = new CheckableHolder<TileItem<ItemId>>(parent);
                break;
            }
            default: {
                throw new SwitchCaseException(viewType);
            }
        }
        return vh;
    }

    /**
     * Stores the mode. When it is 3, each item whose selected flag is set gets notifyItemChanged
     * at its position, so its row is rebound.
     */
    public final void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        if (selectionMode == 3) {
            int index = 0;
            for (int position = 0; position < items.size(); position++) {
                Object obj = items.get(position);
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                if (((SheetItem) obj).selected) {
                    notifyItemChanged(index);
                }
                index = nextIndex;
            }
        }
    }

    /**
     * Row for the checkbox, radio button, switch and indicator-less tile layouts. Clicks go to
     * CheckableClickHandler.
     */
    public class CheckableHolder<Item extends TileItem<ItemId>> extends SheetAdapter<ItemId>.HeaderHolder<Item> {

        /**
         * Job of the current binding. It is cancelled on rebind, so a job started for an earlier
         * item stops when the holder is reused.
         */
        public Job iconJob;

        public final CompoundButton checkBox;
        public final TextView secondaryText;
        public final ImageView iconView;

        public CheckableHolder(View view) {
            super(view);
            // bindItem skips the compound button and the icon view when they are null, but it uses
            // the secondary text view without a check.
            checkBox = (CompoundButton) itemView.findViewById(R.id.compound_button);
            secondaryText = (TextView) itemView.findViewById(R.id.secondary_text_view);
            iconView = (ImageView) itemView.findViewById(R.id.icon_image_view);
            BaseTileAdapter.attachClickListener(this, view,
                    new CheckableClickHandler(SheetAdapter.this));
        }

        @Override
        public void bindItem(Item item) {
            headerText.setText(item.title);
            if (checkBox != null) {
                checkBox.setChecked(item.checked);
            }

            // The subtitle line shows only for a non-null, non-empty subtitle. Otherwise it is
            // GONE.
            boolean showSecondaryText = item.subtitle != null && item.subtitle.length() != 0;
            secondaryText.setVisibility(showSecondaryText ? View.VISIBLE : View.GONE);
            if (showSecondaryText) {
                secondaryText.setText(item.subtitle);
            }
            itemView.setClickable(item.enabled);
            itemView.setEnabled(item.enabled);
            ImageView imageView = iconView;
            if (imageView != null) {
                if (iconJob != null) {
                    iconJob.cancel(null);
                    iconJob = null;
                }
                // The view is hidden only for tiles without a loader. A tile whose icon is still
                // loading stays visible with no image.
                imageView.setVisibility(item.iconLoader == null ? View.GONE : View.VISIBLE);
                if (item.iconLoaded) {
                    imageView.setImageDrawable(item.icon);
                    return;
                }
                // Cleared first so a reused view does not show the previous item's icon while the
                // new one loads.
                imageView.setImageDrawable(null);
                // Launched on the adapter's scope with default start. SheetIconLoader gets the
                // item and the view.
                iconJob = BuildersKt.launch(coroutineContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SheetIconLoader(item, imageView));
            }
        }
    }

    /**
     * Button row: HeaderHolder binds the title, and clicks go to ButtonClickHandler.
     */
    public class ButtonHolder<Item extends ButtonItem> extends HeaderHolder<Item> {

        public ButtonHolder(View view) {
            super(view);
            BaseTileAdapter.attachClickListener(this, view,
                    new ButtonClickHandler(SheetAdapter.this));
        }
    }


    /**
     * Binds only the title. It is used directly for the message and subheader layouts and is the
     * base of the button and tile holders.
     */
    public class HeaderHolder<Item extends TextItem> extends TypedItemAdapter<SheetItem>.TypedViewHolder<Item> {

        public final TextView headerText;

        public HeaderHolder(View view) {
            super(view);
            headerText = (TextView) itemView.findViewById(R.id.header_text_view);
        }

        @Override
        public void bindItem(Item item) {
            headerText.setText(item.title);
        }
    }

    public final class DividerHolder extends TypedViewHolder<SheetItem> {
        public DividerHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindItem(SheetAdapter.SheetItem item) {

        }
    }

    /** The rows in list order (SortedList is not Iterable): what the click handlers walk and report. */
    public final List<SheetItem> snapshot() {
        // A new list on each call, sized to items and holding the rows as they are now. Later
        // changes to items do not appear in it.
        List<SheetItem> result = new java.util.ArrayList<>(items.size());
        for (int i = 0; i < items.size(); i++) {
            result.add(items.get(i));
        }
        return result;
    }
}
