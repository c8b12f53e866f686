package app.di;

import android.view.View;

/**
 * Asks for the window insets again once the view is attached (insets are only dispatched to
 * attached views), then removes itself.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {

    @Override
    public void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        view.requestApplyInsets();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
