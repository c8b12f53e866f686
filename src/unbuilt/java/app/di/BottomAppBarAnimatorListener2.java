/*
 * Animator listener that acts only when an animation starts; every other callback keeps
 * AnimatorListenerAdapter's empty default.
 */
package app.di;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

public class BottomAppBarAnimatorListener2 extends AnimatorListenerAdapter {

    public final BottomAppBar bar;

    public BottomAppBarAnimatorListener2(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Throws NullPointerException here first if the listener was built with a null bar.
        Objects.requireNonNull(bar);
        // Starting the animation always ends in a NullPointerException.
        throw null;
    }
}
