/*
 * Interface for a lifecycle owner that hosts a presenter scope. It exposes the input method
 * manager, the container view group, the overlay type and the launcher activity, and that activity
 * also serves as its context.
 */
package app.di;

import android.content.Context;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.LifecycleOwner;

public interface PresenterHost extends LifecycleOwner {
    ComponentScope<? extends AbstractController> getPresenter();

    InputMethodManager getInputMethodManager();

    BaseLauncherActivity getGestureDetector();

    void setPresenter(ComponentScope<? extends AbstractController> componentScope);

    ViewGroup getContainer();

    OverlayType getOverlayHelper();

    /** The host activity as the presenter's context. */
    default Context getContext() {
        // The compiler accepts this return only because the launcher activity type is itself a
        // Context.
        return getGestureDetector();
    }
}
