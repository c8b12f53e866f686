/*
 * Gives access to a view's overlay so drawables can be removed from it. The mode is stored, but
 * both switch branches take the same overlay.
 */
package app.di;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

public class DrawableOverlay implements OverlayTarget {
    public final int mode;
    public final ViewOverlay overlay;

    public DrawableOverlay(View view, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.overlay = view.getOverlay();
                return;
            default:
                this.overlay = view.getOverlay();
                return;
        }
    }

    /**
     * The removal goes to the ViewOverlay captured at construction.
     */
    public void removeDrawable(Drawable dr) {
        this.overlay.remove(dr);
    }
}
