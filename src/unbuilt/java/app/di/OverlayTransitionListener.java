/*
 * Keeps a view in a scene root's overlay while a visibility transition runs, and cleans up
 * afterwards. Pause takes the view out of the overlay, and resume puts it back if it is detached.
 * End clears the save_overlay_view tag on the saved parent, removes the view, and unregisters this
 * listener.
 */
package app.di;

import android.view.View;
import android.view.ViewGroup;

import dralalio.launcher.R;

import java.util.ArrayList;

/**
 * The listener that removes the overlay when the transition ends.
 */
public class OverlayTransitionListener extends TransitionListenerAdapter {

    public final VisibilityTransition transition;
    public final ViewGroup sceneRoot;
    public final View overlayView;
    public final View savedParent;

    public OverlayTransitionListener(VisibilityTransition transition, ViewGroup sceneRoot, View overlayView, View savedParent) {
        this.transition = transition;
        this.sceneRoot = sceneRoot;
        this.overlayView = overlayView;
        this.savedParent = savedParent;
    }

    @Override
    public void onTransitionResume(Transition transition) {
        // A detached view goes into the overlay; otherwise the running animators are cancelled
        // and the listeners are told about the cancellation.
        if (overlayView.getParent() == null) {
            sceneRoot.getOverlay().add(overlayView);
        } else {
            // Uses the stored transition field rather than the parameter, which shadows it.
            Transition running = this.transition;
            int size = running.currentAnimators.size();
            // Counting down from the last index keeps the lower indexes valid even if a cancel
            // shrinks the list.
            while (--size >= 0) {
                running.currentAnimators.get(size).cancel();
            }
            ArrayList<Transition.TransitionListener> listeners = running.listeners;
            if (listeners != null && listeners.size() > 0) {
                // Iterates a copy so that listeners removing themselves inside onTransitionCancel
                // do not disturb the loop.
                ArrayList listenersCopy = (ArrayList) running.listeners.clone();
                int count = listenersCopy.size();
                for (int i = 0; i < count; i++) {
                    ((Transition.TransitionListener) listenersCopy.get(i)).onTransitionCancel(running);
                }
            }
        }
    }

    @Override
    public void onTransitionPause(Transition transition) {
        sceneRoot.getOverlay().remove(overlayView);
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        savedParent.setTag(R.id.save_overlay_view, null);
        sceneRoot.getOverlay().remove(overlayView);
        // Unregisters from the transition passed in, so this listener is not called again after
        // the end.
        transition.removeListener(this);
    }

}
