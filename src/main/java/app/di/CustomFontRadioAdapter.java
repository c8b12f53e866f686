/*
 * Adds a radio-style sheet tile whose title is drawn in a per-item typeface. Both view-holder
 * factory methods send the custom-font layout id to CustomFontViewHolder and pass every other view
 * type to the base factory. Each holder registers a click handler when it is created, using
 * SelectableItemPredicate to ask the bound item's clickableFilter whether the view takes clicks.
 * Binding runs the base binding first, then applies the item's typeface and the primary text size
 * to the header text.
 */
package app.di;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import dralalio.launcher.R;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CustomFontRadioAdapter extends SheetAdapter {
    public CustomFontRadioAdapter(List list, Function1 onClick, Function0 callback, CoroutineScope scope) {
        super(list, onClick, callback, scope);
    }

    @Override
    public BaseTileAdapter.BaseTileViewHolder onCreateViewHolder(View parent, int viewType) {
        // The layout resource id is used as the view type value, so only tiles of this layout get
        // the font-aware holder.
        if (viewType == R.layout.dialog_sheet_tile_radio_button_custom_font) {
            return new CustomFontViewHolder(parent);
        }

        return super.createViewHolder(parent, viewType);
    }

    @Override
    public TypedItemAdapter.TypedViewHolder createViewHolder(View parent, int viewType) {
        if (viewType == R.layout.dialog_sheet_tile_radio_button_custom_font) {
            return new CustomFontViewHolder(parent);
        }

        return super.createViewHolder(parent, viewType);
    }

    /**
     * Tile item carrying the typeface for its title and an optional predicate on its view; a null
     * predicate makes SelectableItemPredicate answer false.
     */
    public static final class CustomFontItem<ItemId> extends TileItem<ItemId> {
        public final Typeface typeface;

        public final Function1<View, Boolean> clickableFilter;

        public CustomFontItem(CharSequence title, CharSequence subtitle, Function2<? super Context, ? super Continuation<? super Drawable>, ? extends Object> iconLoader, Function2<? super View, ? super Boolean, kotlin.Unit> onCheckedChange, int partitionIndex, ItemId itemId, boolean isIncompatible, int dimension, boolean isTemporary, Typeface typeface, Function1<? super View, Boolean> clickableFilter) {
            super(title, subtitle, iconLoader, onCheckedChange, partitionIndex, itemId, isIncompatible, dimension, isTemporary, false, 512);
            this.typeface = typeface;

            // The unchecked cast only narrows the wildcard function type to the field's exact
            // type; the same function object is stored.
            this.clickableFilter = (Function1<View, Boolean>) clickableFilter;
        }

        @Override
        public TileItem<ItemId> copy() {
            return new CustomFontItem<>(
                    this.title,
                    this.subtitle,
                    this.iconLoader,
                    this.onCheckedChange,
                    this.itemId,
                    this.tileId,
                    !this.checked,
                    this.viewType,
                    this.selectable,
                    this.typeface,
                    this.clickableFilter
            );
        }

        @Override
        public boolean areContentsTheSame(SheetItem other) {
            // Only another CustomFontItem may be compared; any other SheetItem raises
            // IllegalArgumentException instead of returning false.
            if (!(other instanceof CustomFontItem)) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }

            // Checked state is compared on top of the base comparison, so two items that differ
            // only in being checked are not reported as equal.
            return super.areContentsTheSame(other) && this.checked == ((CustomFontItem<?>) other).checked;
        }
    }

    public final class CustomFontViewHolder extends SheetAdapter<FontOption>.CheckableHolder<CustomFontItem<FontOption>> {
        public CustomFontViewHolder(View view) {
            super(view);

            // The click handler is attached once, at holder creation, with the shared predicate
            // that reads the item's clickableFilter.
            CustomFontRadioAdapter.this.attachClickHandler(this, view, SelectableItemPredicate.INSTANCE);
        }

        @Override
        public void bindItem(CustomFontItem<FontOption> item) {
            super.bindItem(item);

            // Typeface and size are set after super.bindItem so they take effect over any styling
            // the base binding gives the header.
            TextView customFontTitle = this.headerText;
            customFontTitle.setTypeface(item.typeface);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension, since that already
            // returns pixels.
            customFontTitle.setTextSize(0, customFontTitle.getResources().getDimension(R.dimen.primary_text_size));
        }
    }
}
