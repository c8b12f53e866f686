/*
 * Follows a BottomAppBar mode-change animation. It counts each start, and when the animation ends
 * it runs the bar's end dispatch and clears the bar's stored animator.
 */
package app.di;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomAppBarAnimatorListener(BottomAppBar bottomAppBar) {
        this.bar = bottomAppBar;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        BottomAppBar.dispatchAnimationEnd(this.bar);
        BottomAppBar bottomAppBar = this.bar;
        // Dropping the reference to the finished animator leaves the bar with no mode animator.
        bottomAppBar.modeAnimator = null;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.bar.animatingModeChangeCounter++;
    }
}
