/*
 * Runnable that shows the host's popup window, refreshes the host state, and then either fades the
 * content in or makes it fully visible at once. When fading, the host keeps the running animator
 * until the animation ends.
 */
package app.di;

import android.view.View;

public class PopupRevealTask implements Runnable {
    public final PopupHost host;

    public PopupRevealTask(PopupHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        this.host.popupWindow.showAtLocation(this.host.contentView, 55, 0, 0);
        this.host.updateState();
        if (this.host.shouldAnimate()) {
            // The content starts transparent so the animation to alpha 1 fades it in from nothing.
            this.host.contentView.setAlpha(0.0f);
            this.host.animator = ViewAnimations.animate(this.host.contentView);
            this.host.animator.alpha(1.0f);
            LazyFactory listener = new LazyFactory() {
                @Override
                public void onAnimationStart(View view) {
                    PopupRevealTask.this.host.contentView.setVisibility(0);
                }

                @Override
                public void onAnimationEnd(View view) {
                    // Forces full opacity at the end, then detaches the listener and clears the
                    // host's reference so a finished animator is not kept.
                    PopupRevealTask.this.host.contentView.setAlpha(1.0f);
                    PopupRevealTask.this.host.animator.setListener(null);
                    PopupRevealTask.this.host.animator = null;
                }
            };
            // The animator only keeps a weak reference to its view
            View view = this.host.animator.viewRef.get();
            if (view != null) {
                this.host.animator.applyListener(view, listener);
            }
            return;
        }
        // When no animation is wanted, the content is shown at once at full opacity.
        this.host.contentView.setAlpha(1.0f);
        this.host.contentView.setVisibility(0);
    }
}
