package dralalio.launcher.ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.ConstructorMarker;
import app.di.DragState;
import app.di.ItemListAdapter;

/**
 * Fixed two-column grid whose scrolling is routed through DragState.
 */
public final class HomeTabletGridLayoutManager extends GridLayoutManager implements DragState.ScrollHost {
    public static final Companion Companion = new Companion(null);
    public final DragState delegate;

    public HomeTabletGridLayoutManager(Context context, DragState dragState, ItemListAdapter adapter) {
        super(context, 2);
        this.eN2fCe2D6ev2q2Iw9dpthgBTfSA1 = new HomeTabletSpanSizeLookup(adapter);
        this.delegate = dragState;
    }

    @Override
    public int defaultScrollBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Bypasses the delegating override so DragState can fall back to plain scrolling without
        // recursing.
        return super.YSTzaxx1sxO92Y72N1VL1(dy, recycler, state);
    }

    @Override
    public int YSTzaxx1sxO92Y72N1VL1(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return this.delegate.scrollBy(dy, recycler, state, this);
    }

    @Override
    public void xg5GrNcgnexenS5rMfgQTbU9w(int state) {
        this.delegate.onScrollStateChanged(state);
    }

    public static final class Companion {

        public Companion(ConstructorMarker marker) {
        }
    }

    public static final class HomeTabletSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        public final ItemListAdapter adapter;

        public HomeTabletSpanSizeLookup(ItemListAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        public int getSpanSize(int position) {
            boolean isFullItem = this.adapter.items.get(position).isSpanFull();
            // Full-span items fill both columns; the rest fill one. Position must be a valid index
            // into adapter.items.
            return isFullItem ? 2 : 1;
        }
    }
}
