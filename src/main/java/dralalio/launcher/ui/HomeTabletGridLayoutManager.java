/*
 * Two-column grid for the home list on tablets, in which flagged items span both columns. Vertical
 * scrolling goes through the shared DragState, which receives this manager and can call
 * defaultScrollBy to run the standard grid scroll, and scroll state changes are forwarded to it
 * too.
 */
package dralalio.launcher.ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.di.DragState;
import app.di.ItemListAdapter;

public final class HomeTabletGridLayoutManager extends GridLayoutManager implements DragState.ScrollHost {
    public static final Companion Companion = new Companion(null);
    public final DragState delegate;

    public HomeTabletGridLayoutManager(Context context, DragState dragState, ItemListAdapter adapter) {
        super(context, 2);
        setSpanSizeLookup(new HomeTabletSpanSizeLookup(adapter));
        this.delegate = dragState;
    }

    @Override
    public int defaultScrollBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Calls the inherited scroll directly, so DragState can fall back to it without looping
        // through the override below.
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return this.delegate.scrollBy(dy, recycler, state, this);
    }

    @Override
    public void onScrollStateChanged(int state) {
        this.delegate.onScrollStateChanged(state);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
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
            boolean isFullItem = this.adapter.getItems().get(position).isSpanFull();
            // The constructor fixes the span count at 2, so 2 fills a row.
            return isFullItem ? 2 : 1;
        }
    }
}
