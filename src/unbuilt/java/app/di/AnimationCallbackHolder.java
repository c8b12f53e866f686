/*
 * Base type holding an optional animated-drawable callback, with a drawable-change hook that does
 * nothing unless overridden.
 */
package app.di;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public abstract class AnimationCallbackHolder {
    public Animatable2.AnimationCallback animationCallback;

    public void onDrawableChanged(Drawable drawable) {

    }
}
