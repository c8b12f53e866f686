package app.di;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * SettingsScreen's toolbar offsets for a list not laid out yet: once the list is laid out, the
 * rows are clipped below half the toolbar and padded below all of it (as SettingsScreen does at
 * once when the list is already laid out). Runs once.
 */
public final class RecyclerLayoutListener implements View.OnLayoutChangeListener {
    public final SettingsScreen screen;
    public final RecyclerView recyclerView;

    public RecyclerLayoutListener(SettingsScreen screen, RecyclerView recyclerView) {
        this.screen = screen;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        View toolbarBackground = screen.screenView.findViewById(dralalio.launcher.R.id.toolbar_background);
        if (toolbarBackground != null) {
            int height = toolbarBackground.getHeight();
            recyclerView.setClipBounds(new Rect(0, height / 2, recyclerView.getWidth(), Integer.MAX_VALUE));
            recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop() + height, recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
            recyclerView.scrollToPosition(0);
        }
    }
}
