package app.di;

import android.graphics.Rect;
import android.view.View;

public final class InsetsPaddingListener implements WindowInsetsListener {
    public final InsetsHandler delegate;
    public final Rect padding;
    public final Rect margins;

    public InsetsPaddingListener(InsetsHandler insetsHandler, Rect rect, Rect rect2) {
        this.delegate = insetsHandler;
        this.padding = rect;
        this.margins = rect2;
    }

    /**
     * Hands the view, its stored padding and margins to the delegate, then returns the insets
     * unchanged so children still receive them.
     */
    @Override
    public final ViewInsets onApplyWindowInsets(View view, ViewInsets windowInsets) {
        ViewInsets windowInsets2 = windowInsets;
        this.delegate.applyInsets(view, windowInsets2, this.padding, this.margins);
        return windowInsets2;
    }
}
