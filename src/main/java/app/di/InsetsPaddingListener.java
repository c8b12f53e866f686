/*
 * Forwards each window insets callback to a four-argument handler, along with the padding and
 * margin rects captured at construction, and returns the insets unchanged.
 */
package app.di;

import kotlin.jvm.functions.Function4;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import android.graphics.Rect;
import android.view.View;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final Function4 delegate;
    public final Rect padding;
    public final Rect margins;

    public InsetsPaddingListener(Function4 insetsHandler, Rect rect, Rect rect2) {
        this.delegate = insetsHandler;
        this.padding = rect;
        this.margins = rect2;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        WindowInsetsCompat windowInsets2 = windowInsets;
        // The same Rect instances are passed on every call, so any changes the handler makes to
        // them carry over to later calls.
        this.delegate.invoke(view, windowInsets2, this.padding, this.margins);
        return windowInsets2;
    }
}
