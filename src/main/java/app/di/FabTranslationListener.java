/*
 * Makes a floating action button follow a dynamic animation vertically by copying each frame's
 * value into the button's Y translation.
 */
package app.di;

import androidx.dynamicanimation.animation.DynamicAnimation;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabTranslationListener implements DynamicAnimation.OnAnimationUpdateListener {
    public final FloatingActionButton button;

    public FabTranslationListener(FloatingActionButton button) {
        this.button = button;
    }

    @Override
    public final void onAnimationUpdate(DynamicAnimation sheet, float translationY, float translationX) {
        // Only the animated value is applied; the third argument is not read.
        button.setTranslationY(translationY);
    }
}
