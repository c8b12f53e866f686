package app.di;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * An adapter over a sorted list of tiles. Each tile names its layout, which is also its view type:
 * the layout is inflated and handed to onCreateViewHolder(View, int). The list is kept in the
 * tiles' own order (compareTo) and diffed with isSameItem/isContentSame.
 */
public abstract class BaseTileAdapter<Item extends BaseTileAdapter.TileItem, VH extends BaseTileAdapter.BaseTileViewHolder> extends RecyclerView.Adapter<VH> {

    public final SortedList<Item> items;

    public BaseTileAdapter(Class<Item> clazz, List<? extends Item> list) {
        items = new SortedList<>(clazz, new TileListCallback(this));
        if (list != null) {
            items.addAll((List<Item>) list);
        }
    }

    /** The adapter's context where it keeps one (HourlyTileAdapter, ActivityScope); nothing reads it through this base. */
    public Context getContext() {
        return null;
    }

    public abstract BaseTileViewHolder onCreateViewHolder(View view, int viewType);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return (VH) onCreateViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayoutId();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A click on view calls action with the view and the tile bound to holder at that moment (the
     * holder's own adapter, so this works from raw-typed subclasses too).
     */
    public static void attachClickListener(BaseTileViewHolder holder, View view, Function2<? super View, Object, ?> action) {
        view.setOnClickListener(v -> {
            RecyclerView.Adapter<?> adapter = holder.getBindingAdapter();
            int position = holder.getBindingAdapterPosition();
            if (adapter instanceof BaseTileAdapter && position != RecyclerView.NO_POSITION
                    && position < ((BaseTileAdapter<?, ?>) adapter).items.size()) {
                action.invoke(v, ((BaseTileAdapter<?, ?>) adapter).items.get(position));
            }
        });
    }

    /**
     * A long press on view calls action with the view and the tile bound to holder; the press is
     * consumed when action answers true (CustomFontRadioAdapter's remove action).
     */
    public static void attachClickHandler(BaseTileViewHolder holder, View view, Function2<? super View, Object, ?> action) {
        view.setOnLongClickListener(v -> {
            RecyclerView.Adapter<?> adapter = holder.getBindingAdapter();
            int position = holder.getBindingAdapterPosition();
            return adapter instanceof BaseTileAdapter && position != RecyclerView.NO_POSITION
                    && position < ((BaseTileAdapter<?, ?>) adapter).items.size()
                    && Boolean.TRUE.equals(action.invoke(v, ((BaseTileAdapter<?, ?>) adapter).items.get(position)));
        });
    }

    /** attachClickListener under the name TileSheetAdapter's holders call. */
    public static void bindClickHandler(BaseTileViewHolder holder, View view, Function2<? super View, Object, ?> action) {
        attachClickListener(holder, view, action);
    }

    public static void setClickAction(BaseTileViewHolder holder, View view, Function2<? super View, Object, ?> action) {
        attachClickListener(holder, view, action);
    }

    public interface TileItem<T> extends Comparable<T> {
        boolean isSameItem(Object other);

        boolean isContentSame(Object other);

        int getLayoutId();
    }

    public abstract static class BaseTileViewHolder<Item> extends RecyclerView.ViewHolder {
        public BaseTileViewHolder(View view) {
            super(view);
        }

        public abstract void bind(Object item);
    }

    private static final class TileListCallback<T extends TileItem> extends SortedListAdapterCallback<T> {
        TileListCallback(RecyclerView.Adapter<?> adapter) {
            super(adapter);
        }

        @Override
        public int compare(T a, T b) {
            return a.compareTo(b);
        }

        @Override
        public boolean areContentsTheSame(T oldItem, T newItem) {
            return oldItem.isContentSame(newItem);
        }

        @Override
        public boolean areItemsTheSame(T a, T b) {
            return a.isSameItem(b);
        }
    }
}
