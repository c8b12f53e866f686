/*
 * Reacts only to an animation ending: it copies the owner's ZH7Aw8tSzY flag onto
 * SrRMVwCHMrqf7R4RzbQf with setChecked, then calls start on jysm2AMGF4OhuKOin34Q90, leaving every
 * other callback at the adapter's default.
 */
package app.di;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationEndListener extends AnimatorListenerAdapter {
    public final com.google.android.material.textfield.hOddXyBrC5 owner;

    public AnimationEndListener(com.google.android.material.textfield.hOddXyBrC5 owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        com.google.android.material.textfield.hOddXyBrC5 target = this.owner;
        target.SrRMVwCHMrqf7R4RzbQf.setChecked(target.ZH7Aw8tSzY);
        this.owner.jysm2AMGF4OhuKOin34Q90.start();
    }
}
