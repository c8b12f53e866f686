/*
 * Lays out the icon pack grid with a span count fitted to the width, and hands vertical scrolling
 * to a shared DragState. scrollVerticallyBy passes each scroll to the DragState together with this
 * manager, which it can call back through defaultScrollBy to perform the ordinary grid scroll;
 * scroll state changes go to the same object. The span count is recomputed on attach and before
 * each layout, and items flagged as full span fill a whole row through the nested lookup.
 */
package dralalio.launcher.ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.di.DragState;
import app.di.ItemListAdapter;
import kotlin.ranges.RangesKt;
import app.di.DimenUtils;

import dralalio.launcher.R;

public final class HomeIconPackGridLayoutManager extends GridLayoutManager implements DragState.ScrollHost {
    public static final Companion Companion = new Companion(null);
    public final Context context;
    public final DragState delegate;

    public HomeIconPackGridLayoutManager(Context context, DragState dragState, ItemListAdapter adapter) {
        super(context, 2);
        setSpanSizeLookup(new HomeIconPackSpanSizeLookup(adapter, this));
        this.context = context;
        this.delegate = dragState;
    }

    @Override
    public int defaultScrollBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Calls the inherited scroll directly, so DragState can run the plain scroll without
        // looping back through the override below.
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return this.delegate.scrollBy(dy, recycler, state, this);
    }

    public final void updateSpanCount() {
        // Before the first measure the width is 0, so the current span count is kept.
        if (getWidth() == 0) {
            // width has not been calculated yet
            return;
        } else {
            // Example: a width of 1000 with a 180 px minimum gives 5 columns, and fewer than 2 is
            // raised to 2. Above 5, say width 2400 giving 13, the column size becomes min(2400 /
            // 5, max width 300) = 300, so 8 columns.
            float columnMinSize = DimenUtils.dimen(this.context, R.dimen.min_icon_pack_grid_column_width);
            int minColumns = (int) ((float) getWidth() / columnMinSize);
            int newSpanCount = minColumns < 2 ? 2 : minColumns;
            if (newSpanCount > 5) {
                columnMinSize = DimenUtils.dimen(this.context, R.dimen.max_icon_pack_grid_column_width);
                float scaledMinSize = RangesKt.coerceAtMost((float) getWidth() / (float) 5, columnMinSize);
                newSpanCount = (int) ((float) getWidth() / scaledMinSize);
            }
            setSpanCount(newSpanCount);
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        this.updateSpanCount();
    }

    @Override
    public void onScrollStateChanged(int state) {
        this.delegate.onScrollStateChanged(state);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The span count follows the current width before the children are laid out with it.
        this.updateSpanCount();
        super.onLayoutChildren(recycler, state);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public static final class HomeIconPackSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        public final ItemListAdapter adapter;
        public final HomeIconPackGridLayoutManager manager;

        public HomeIconPackSpanSizeLookup(ItemListAdapter adapter, HomeIconPackGridLayoutManager manager) {
            super();
            this.adapter = adapter;
            this.manager = manager;
        }

        @Override
        public int getSpanSize(int position) {
            // Full-span items use the manager's current span count, so they stay full width after
            // updateSpanCount changes it.
            boolean isFullItem = this.adapter.getItems().get(position).isSpanFull();
            return isFullItem ? this.manager.getSpanCount() : 1;
        }
    }
}
