/*
 * Composition listener that calls refresh on its controller for every change, ignoring the
 * composition passed in.
 */
package app.di;

public final class OnEventForwarder implements AnimationController.CompositionListener {
    public final AnimationController controller;

    public OnEventForwarder(AnimationController controller) {
        this.controller = controller;
    }

    @Override
    public final void onChanged(AnimationComposition composition) {
        this.controller.refresh();
    }
}
