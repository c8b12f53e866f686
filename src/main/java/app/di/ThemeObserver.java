/*
 * Reacts to new wallpaper colors by recoloring the home screen. `onChanged` takes a
 * WallpaperColors2 value and ignores null. Otherwise it paints the tint view with the
 * large-surface color and colors the scrollbar handle and the search field. It then passes the
 * floating action button to the view model's `applyTint`. Every view is read from the HomeActivity
 * held at construction, so that activity's views must exist before the first color arrives.
 */
package app.di;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.lifecycle.Observer;

import dralalio.launcher.scrollbar.ScrollbarHandle;
import dralalio.launcher.theming.BackgroundTintView;
import dralalio.launcher.ui.HomeActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ThemeObserver implements Observer {

    public final HomeActivity activity;
    public final HomeViewModel helper;


    public ThemeObserver(HomeActivity homeActivity,HomeViewModel homeViewModel) {
        this.activity = homeActivity;
        this.helper=homeViewModel;
    }

    @Override
    public final void onChanged(Object result) {
        HomeActivity activity = this.activity;
        HomeViewModel hm = this.helper;
        WallpaperColors2 colors = (WallpaperColors2)result;
        HomeActivity.Companion companion = HomeActivity.Companion;
        if (colors != null) {

            BackgroundTintView backgroundTint = activity.tintView;
            if (backgroundTint == null) {
                backgroundTint = null;
            }
            // The large-surface color fills the whole background tint view, while the primary
            // color is kept for the handle thumb and the search field below.
            backgroundTint.setBackgroundColor(colors.primaryLargeSurface);

            ScrollbarController scrollbarController = activity.getSectionController();
            int thumbColor = colors.primaryColor;
            int sectionColor = colors.titleTextColor;
            ScrollbarHandle sh = scrollbarController.handle;
            sh.sectionColor = sectionColor;
            AndroidVersions versions = AndroidVersions.instance;
            // When `isAtLeastLollipopMr1` is set, the handle gets a background tint list.
            // Otherwise the existing background drawable is tinted by multiplying it with the
            // thumb color.
            if (AndroidVersions.isAtLeastLollipopMr1) {
                sh.setBackgroundTintList(ColorStateList.valueOf(thumbColor));
            }
            else{
                sh.getBackground().setColorFilter(thumbColor, PorterDuff.Mode.MULTIPLY);
            }

            sh.textPaint.setColor(sectionColor);
            // The section color was written into a field and the text paint, so invalidate asks
            // the handle to redraw with the new colors.
            sh.invalidate();

            HomeToolbar searchController = activity.searchController;
            if (searchController == null) {
                searchController = null;
            }

            int color = colors.primaryColor;
            View searchField = searchController.getSearchField();
            // The search field is tinted with the same version check and fallback as the scrollbar
            // handle.
            if (AndroidVersions.isAtLeastLollipopMr1) {
                searchField.setBackgroundTintList(ColorStateList.valueOf(color));
            }
            else{
                searchField.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            }

            // The hint uses the title color, the same one used for the scrollbar section text,
            // while typed text uses the body color.
            searchController.getSearchField().setHintTextColor(colors.titleTextColor);
            searchController.getSearchField().setTextColor(colors.bodyTextColor);





            FloatingActionButton fab = activity.fabView;
            if (fab == null) {
                fab = null;
            }

            // Tinting the button is left to the view model, which receives the whole color set.
            hm.applyTint(fab, colors);

        }
    }
}
