package app.di;

import android.view.View;

/**
 * Takes a view and its insets and returns the insets to use.
 */
public interface ViewAdjuster {
    ViewInsets adjust(View view, ViewInsets insets);
}
