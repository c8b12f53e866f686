/*
 * A LinearLayoutManager that hands every scroll, horizontal or vertical, to a DragState and
 * forwards scroll-state changes to it. The DragState gets this manager as its ScrollHost, so it
 * can call back defaultScrollBy for the plain LinearLayoutManager scroll.
 */
package dralalio.launcher.ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.DragState;

import dralalio.launcher.util.SwitchCaseException;

public class RubberBandListLayoutManager extends LinearLayoutManager
implements DragState.ScrollHost {

    public final DragState delegate;

    /**
     * orientation takes the LinearLayoutManager constants, HORIZONTAL (0) or VERTICAL (1).
     */
    public RubberBandListLayoutManager(@NonNull Context context, DragState dragState, int orientation){
        // Layout is never reversed.
        super(context, orientation, false);
        this.delegate = dragState;
    }

    @Override
    public int scrollHorizontallyBy(int dx, @NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
        return this.delegate.scrollBy(dx, recycler, state, this);
    }

    // Scrolls the way LinearLayoutManager itself would, without the delegate.
    @Override
    public int defaultScrollBy(int delta, @NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
        int rv;
        // Calling super instead of this manager's overrides keeps the delegate from being
        // re-entered, which would loop; only the current axis's method runs, returning the pixels
        // actually scrolled.
        switch (getOrientation()){
            case HORIZONTAL:
                rv = super.scrollHorizontallyBy(delta, recycler, state);
                break;
            case VERTICAL:
                rv = super.scrollVerticallyBy(delta, recycler, state);
                break;
            default:
                throw new SwitchCaseException(getOrientation());
        }
        return rv;
    }

    @Override
    public int scrollVerticallyBy(int dy, @NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state) {
        return this.delegate.scrollBy(dy, recycler, state, this);
    }


    @Override
    public void onScrollStateChanged(int state) {
        this.delegate.onScrollStateChanged(state);
    }

}
