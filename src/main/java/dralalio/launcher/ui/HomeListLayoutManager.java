/*
 * Vertical list layout manager built on RubberBandListLayoutManager with the given DragState; it
 * turns off predictive item animations and can lay out extra items beyond both edges.
 */
package dralalio.launcher.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.di.DragState;

public final class HomeListLayoutManager extends RubberBandListLayoutManager {
    public boolean edgePaddingEnabled = true;

    public HomeListLayoutManager(Context context, DragState delegate) {
        super(context, delegate, RecyclerView.VERTICAL);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        // When enabled, one full viewport height is laid out past each end, so items up to a
        // screen away are kept ready.
        int padding = this.edgePaddingEnabled ? getHeight() : 0;
        extraLayoutSpace[0] = padding;
        extraLayoutSpace[1] = padding;
    }
}
