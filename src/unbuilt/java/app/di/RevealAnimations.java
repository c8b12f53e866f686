/*
 * Builds one animator that plays a RevealInfo property animation and a platform circular reveal
 * together, both toward the target center and radius.
 */
package app.di;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

public final class RevealAnimations {
    public static Animator createRevealAnimator(RevealView revealView, float x, float y, float targetRadius) {
        ObjectAnimator reveal = ObjectAnimator.ofObject(revealView, RevealView.RevealProperty.REVEAL_INFO, RevealView.RevealEvaluator.EVALUATOR, new RevealView.RevealInfo(x, y, targetRadius));
        RevealView.RevealInfo revealInfo = revealView.getRevealInfo();
        // A non-null current RevealInfo is required, because its radius is the circular reveal's
        // start radius. The x and y values are truncated to int for that call, so 10.7 becomes 10.
        if (revealInfo != null) {
            Animator circularReveal = ViewAnimationUtils.createCircularReveal((View) revealView, (int) x, (int) y, revealInfo.radius, targetRadius);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(reveal, circularReveal);
            return animatorSet;
        }
        throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
    }
}
