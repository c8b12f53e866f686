/*
 * Extends a search result holder with lookups for a container view and an optional swipe
 * container; swipe and swipe-start support are both set to true for every instance.
 */
package app.di;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dralalio.launcher.R;

public class SwipeViewHolder extends SearchViewHolder {

    public final View containerView;
    public final View swipeContainerView;
    public final boolean swipeEnabled;
    public final boolean swipeStartEnabled;

    public SwipeViewHolder(TransitionListener transitionListener, View itemView, boolean useSmallIcon, int iconSize) {
        // The parent receives iconSize before useSmallIcon, the reverse of this constructor's
        // parameter order.
        super(transitionListener, itemView, iconSize, useSmallIcon);
        containerView = itemView.findViewById(R.id.container);

        swipeContainerView = itemView.findViewById(R.id.swipe_container);
        swipeEnabled = true;
        swipeStartEnabled = true;

        if (swipeContainerView != null) {
            ImageView imageView = (ImageView) swipeContainerView.findViewById(R.id.swipe_image_start);
            TextView textView = (TextView) swipeContainerView.findViewById(R.id.swipe_text_start);
        }
    }

    @Override
    public String toString() {
        super.toString();
        // The returned text is fixed, and the parent's string result is discarded.
        return "Sdvh{Stvh(ht=***, ct=***)}";
    }

    public boolean getSwipeEnabled() {
        return swipeEnabled;
    }

    public boolean getSwipeStartEnabled() {
        return swipeStartEnabled;
    }
}
