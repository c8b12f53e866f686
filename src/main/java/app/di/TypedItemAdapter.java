/*
 * Adapter base for tile lists whose items share one type bound. Its holders bind items through a
 * typed bindItem instead of a raw Object.
 */
package app.di;

import android.view.View;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class TypedItemAdapter<Item extends BaseTileAdapter.TileItem<? super Item>> extends BaseTileAdapter<Item, TypedItemAdapter.ItemViewHolder<Item>> {
    public TypedItemAdapter(final Class<Item> clazz, final List<? extends Item> list) {
        super(clazz, list);
    }

    // Bit 2 of the mask replaces the list with an empty one.
    public TypedItemAdapter(final Class clazz, final List list, final int mask) {
        super(clazz, (mask & 2) != 0 ? CollectionsKt.emptyList() : list);
    }

    public static abstract class ItemViewHolder<Item> extends BaseTileAdapter.BaseTileViewHolder<Item> {
        public ItemViewHolder(final View view) {
            super(view);
        }
    }

    /**
     * This is an inner class, not a static one, so each holder is created through an adapter
     * instance.
     */
    public abstract class TypedViewHolder<T extends Item> extends TypedItemAdapter.ItemViewHolder<Item> {
        public TypedViewHolder(final View view) {
            super(view);
        }

        public abstract void bindItem(final T item);

        @Override
        public void bind(final Object o) {
            this.bindItem((T)o);
        }
    }
}
