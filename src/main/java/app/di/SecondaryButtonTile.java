/*
 * A home tile view holder with a secondary icon button. It inflates its layout, shows the supplied
 * drawable in the icon view, and registers the button's touch-bounds view with the transition
 * listener for clicks.
 */
package app.di;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import dralalio.launcher.R;

public class SecondaryButtonTile extends MessageHolder {
    public final View touchBoundsView;
    public final ImageView iconView;

    public SecondaryButtonTile(
            TransitionListener transitionManager,
            ViewGroup parent,
            Drawable iconDrawable
    ) {
        super(transitionManager, AppUtils.inflateView(parent, R.layout.home_tile_with_secondary_button,
                false, 2), 2, true);
        View itemView = this.itemView;
        this.touchBoundsView = itemView.findViewById(R.id.button_touch_bounds);
        this.iconView = itemView.findViewById(R.id.button_icon);
        this.iconView.setImageDrawable(iconDrawable);
        // Clicks are bound to the touch-bounds view rather than the icon, so the tappable area
        // follows that view's size.
        transitionManager.bindClick(this, this.touchBoundsView);
    }

    @Override
    public String toString() {
        // The superclass string is discarded; a fixed masked string is returned for every
        // instance.
        super.toString();
        return "Sbvh{Aivh(t=***)}";
    }
}
