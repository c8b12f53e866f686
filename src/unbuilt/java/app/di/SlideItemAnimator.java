/*
 * Animates RecyclerView items. Added items fade in and slide back from a slideDistance offset, and
 * moved items glide from their old drawn position to their new one. The overrides that receive
 * adds and moves offset the view and queue the holder in pendingAdditions or pendingMoves.
 * ZH7Aw8tSzY then drains both queues into running animations, tracked in additionAnimations and
 * removeAnimations. The ending methods reset views and drop holders from these four lists, which
 * TTNmDtOvYQLADuW reads to report activity.
 */
package app.di;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dralalio.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SlideItemAnimator extends androidx.recyclerview.widget.L3MwERNcNz8nXvEsBhLUQsmSUd {
    /**
     * Vertical offset from which an added item starts. It comes from the resource when bit 0x2 of
     * the constructor's n is set.
     */
    public final float slideDistance;
    /**
     * Added holders whose views are hidden and offset but whose animations have not started yet.
     */
    public final List<RecyclerView.yVKBdQ7ujlN> pendingAdditions;
    /**
     * Added holders whose fade and slide are running. endAdditionAnimation with true drops them.
     */
    public final List<RecyclerView.yVKBdQ7ujlN> additionAnimations;
    /**
     * Moved holders, offset to their old position and waiting for ZH7Aw8tSzY.
     */
    public final List<RecyclerView.yVKBdQ7ujlN> pendingMoves;
    /**
     * Holders whose move animation is running. Only the move loop in ZH7Aw8tSzY adds to this list,
     * and endRemoveAnimation with true drops them.
     */
    public final List<RecyclerView.yVKBdQ7ujlN> removeAnimations;

    public SlideItemAnimator(final Context context, float dimen, final int n) {
        super();
        // Bit 0x2 of n replaces the passed dimen with recycler_view_slide_up_animation_distance.
        // For n = 2 the argument is ignored, while n = 0 keeps it.
        if ((n & 0x2) != 0x0) {
            dimen = DimenUtils.dimen(context, R.dimen.recycler_view_slide_up_animation_distance);
        }
        this.slideDistance = dimen;
        this.pendingAdditions = new ArrayList<RecyclerView.yVKBdQ7ujlN>();
        this.additionAnimations = new ArrayList<RecyclerView.yVKBdQ7ujlN>();
        this.pendingMoves = new ArrayList<RecyclerView.yVKBdQ7ujlN>();
        this.removeAnimations = new ArrayList<RecyclerView.yVKBdQ7ujlN>();
    }

    /**
     * Starts fresh translation animators on the item view through AppUtils. With b true it also
     * removes the holder from removeAnimations. Bulk ending passes false and clears the list
     * afterwards.
     */
    public final void endRemoveAnimation(final RecyclerView.yVKBdQ7ujlN holder, final boolean b) {
        AppUtils.createPropertyAnimator(holder.ij08ww8s5xj6oxoZJLLRzzsO, AnimationProperty.TRANSLATION_X, 0.0f, 0.0f, null, 14).start();
        AppUtils.createPropertyAnimator(holder.ij08ww8s5xj6oxoZJLLRzzsO, AnimationProperty.TRANSLATION_Y, 0.0f, 0.0f, null, 14).start();
        if(b) {
        	this.removeAnimations.remove(holder);
        }
    }

    /**
     * Restores the resting state that c7YnpAD8wEUv14fKCiquN and oXCna63YXut188K change: fully
     * opaque and with no offset.
     */
    public final void resetView(final View view) {
        view.setAlpha(1.0f);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
    }

    // True while any add or move is queued or running.
    @Override
    public boolean TTNmDtOvYQLADuW() {
        // Also counts running moves in removeAnimations and whatever the superclass still reports.
        return !this.pendingAdditions.isEmpty() || !this.additionAnimations.isEmpty() || !this.pendingMoves.isEmpty() || !this.removeAnimations.isEmpty() || super.TTNmDtOvYQLADuW();
    }

    // Starts the queued add and move animations.
    @Override
    public void ZH7Aw8tSzY() {
        super.ZH7Aw8tSzY();
        if (!this.pendingAdditions.isEmpty()) {
            // Walks from the end so remove(i) never shifts an index still to be visited. Each
            // holder gets alpha, X and Y animators grouped under one EndListener with
            // AddAnimationEnd. It animates to opacity 1 and zero offset and then moves to
            // additionAnimations.
            for (int i = this.pendingAdditions.size() - 1; i >= 0; --i) {
                final RecyclerView.yVKBdQ7ujlN holder = this.pendingAdditions.remove(i);
                final PropertyAnimatorCompat alpha = AppUtils.createPropertyAnimator(holder.ij08ww8s5xj6oxoZJLLRzzsO, AnimationProperty.ALPHA, 0.0f, 0.0f, null, 14);
                final PropertyAnimatorCompat translationX = AppUtils.createPropertyAnimator(holder.ij08ww8s5xj6oxoZJLLRzzsO, AnimationProperty.TRANSLATION_X, 0.0f, 0.0f, null, 14);
                final PropertyAnimatorCompat translationY = AppUtils.createPropertyAnimator(holder.ij08ww8s5xj6oxoZJLLRzzsO, AnimationProperty.TRANSLATION_Y, 0.0f, 0.0f, null, 14);
                final PropertyAnimatorCompat[] animators = {alpha, translationX, translationY};
                new AnimationGroup.EndListener(new AddAnimationEnd(this, holder), Arrays.copyOf(animators, 3));
                alpha.animateToFinalPosition(1.0f);
                translationX.animateToFinalPosition(0.0f);
                translationY.animateToFinalPosition(0.0f);
                this.additionAnimations.add(holder);
            }
        }
        if (!this.pendingMoves.isEmpty()) {
            // Moves animate only the translation back to zero, which undoes the negative offset
            // set in oXCna63YXut188K. Their listener is SwipeRemoveAction, and the holder is
            // tracked in removeAnimations.
            for (int j = this.pendingMoves.size() - 1; j >= 0; --j) {
                final RecyclerView.yVKBdQ7ujlN holder = this.pendingMoves.remove(j);
                final PropertyAnimatorCompat translationX = AppUtils.createPropertyAnimator(holder.ij08ww8s5xj6oxoZJLLRzzsO, AnimationProperty.TRANSLATION_X, 0.0f, 0.0f, null, 14);
                final PropertyAnimatorCompat translationY = AppUtils.createPropertyAnimator(holder.ij08ww8s5xj6oxoZJLLRzzsO, AnimationProperty.TRANSLATION_Y, 0.0f, 0.0f, null, 14);
                final PropertyAnimatorCompat[] animators = {translationX, translationY};
                new AnimationGroup.EndListener(new SwipeRemoveAction(this, holder), Arrays.copyOf(animators, 2));
                translationX.animateToFinalPosition(0.0f);
                translationY.animateToFinalPosition(0.0f);
                this.removeAnimations.add(holder);
            }
        }
    }

    // Queues an added item, hidden and shifted down by the slide distance.
    @Override
    @SuppressLint("RtlHardcoded")
    public boolean c7YnpAD8wEUv14fKCiquN(final RecyclerView.yVKBdQ7ujlN holder) {
        holder.ij08ww8s5xj6oxoZJLLRzzsO.setAlpha(0.0f);
        holder.ij08ww8s5xj6oxoZJLLRzzsO.setTranslationY(this.slideDistance);
        this.pendingAdditions.add(holder);
        return true;
    }

    // Ends all queued and running animations at once.
    @Override
    public void dL5hZwdKhvaRxpkV80ZvL2hpFU4dU() {
        // Queued holders never started, so they are reset directly and passed to Bxpa7N3naLO
        // instead of going through an end method.
        if (!this.pendingAdditions.isEmpty()) {
            for (int i = this.pendingAdditions.size() - 1; i >= 0; --i) {
                final RecyclerView.yVKBdQ7ujlN holder = this.pendingAdditions.get(i);
                this.resetView(holder.ij08ww8s5xj6oxoZJLLRzzsO);
                this.Bxpa7N3naLO(holder);
            }
        }
        if (!this.additionAnimations.isEmpty()) {
            for (int j = this.additionAnimations.size() - 1; j >= 0; --j) {
                // Passing false keeps endAdditionAnimation from removing entries during this loop.
                // The clear below empties the list instead.
                this.endAdditionAnimation(this.additionAnimations.get(j), false);
            }
        }
        if (!this.pendingMoves.isEmpty()) {
            for (int k = this.pendingMoves.size() - 1; k >= 0; --k) {
                final RecyclerView.yVKBdQ7ujlN holder = this.pendingMoves.get(k);
                this.resetView(holder.ij08ww8s5xj6oxoZJLLRzzsO);
                this.Bxpa7N3naLO(holder);
            }
        }
        if (!this.removeAnimations.isEmpty()) {
            for (int l = this.removeAnimations.size() - 1; l >= 0; --l) {
                this.endRemoveAnimation(this.removeAnimations.get(l), false);
            }
        }
        // Clearing only after all four loops lets each loop read its list intact.
        this.pendingAdditions.clear();
        this.additionAnimations.clear();
        this.pendingMoves.clear();
        this.removeAnimations.clear();
        super.dL5hZwdKhvaRxpkV80ZvL2hpFU4dU();
    }

    // Queues a move, offsetting the view back to its old position.
    @Override
    public boolean oXCna63YXut188K(final RecyclerView.yVKBdQ7ujlN holder, final int n, final int n2, final int n3, final int n4) {
        // A null holder queues nothing and returns false.
        if (holder == null) {
            return false;
        }
        final View itemView = holder.ij08ww8s5xj6oxoZJLLRzzsO;
        // n and n2 are the old position and n3 and n4 the new one. The current translation is
        // added so that a view caught mid-animation starts from where it is drawn.
        final int n5 = n + (int)itemView.getTranslationX();
        final int n6 = n2 + (int)holder.ij08ww8s5xj6oxoZJLLRzzsO.getTranslationY();
        // This call comes after the translation is read, because ending a queued add or move
        // resets the translation to zero.
        this.uccUsP7B3EF7QjHFE8yEXK26zYUp4(holder);
        // Example: an old y of 100 with translationY 5 gives n6 = 105. A new y of 40 gives n8 =
        // -65, so translationY becomes 65 and the view stays at its old spot until the move runs.
        final int n7 = n3 - n5;
        final int n8 = n4 - n6;
        // When there is no distance to cover, the move ends at once and the method returns false.
        if (n7 == 0 && n8 == 0) {
            this.Bxpa7N3naLO(holder);
            return false;
        }
        if (n7 != 0) {
            itemView.setTranslationX((float)(-n7));
        }
        if (n8 != 0) {
            itemView.setTranslationY((float)(-n8));
        }
        this.pendingMoves.add(holder);
        return true;
    }

    /**
     * Works like endRemoveAnimation but also starts an alpha animator. With b true it drops the
     * holder from additionAnimations.
     */
    public final void endAdditionAnimation(final RecyclerView.yVKBdQ7ujlN holder, final boolean b) {
        AppUtils.createPropertyAnimator(holder.ij08ww8s5xj6oxoZJLLRzzsO, AnimationProperty.ALPHA, 0.0f, 0.0f, null, 14).start();
        AppUtils.createPropertyAnimator(holder.ij08ww8s5xj6oxoZJLLRzzsO, AnimationProperty.TRANSLATION_X, 0.0f, 0.0f, null, 14).start();
        AppUtils.createPropertyAnimator(holder.ij08ww8s5xj6oxoZJLLRzzsO, AnimationProperty.TRANSLATION_Y, 0.0f, 0.0f, null, 14).start();
        if(b) {
        	this.additionAnimations.remove(holder);
        }
    }

    // Ends any queued or running animation of one item.
    @Override
    public void uccUsP7B3EF7QjHFE8yEXK26zYUp4(final RecyclerView.yVKBdQ7ujlN holder) {
        // Each list is checked on its own, so a holder found in several lists is ended in each
        // before the superclass handles it.
        if (this.pendingAdditions.contains(holder)) {
            this.resetView(holder.ij08ww8s5xj6oxoZJLLRzzsO);
            this.Bxpa7N3naLO(holder);
            this.pendingAdditions.remove(holder);
        }
        if (this.additionAnimations.contains(holder)) {
            this.endAdditionAnimation(holder, true);
        }
        if (this.pendingMoves.contains(holder)) {
            this.resetView(holder.ij08ww8s5xj6oxoZJLLRzzsO);
            this.Bxpa7N3naLO(holder);
            this.pendingMoves.remove(holder);
        }
        if (this.removeAnimations.contains(holder)) {
            this.endRemoveAnimation(holder, true);
        }
        super.uccUsP7B3EF7QjHFE8yEXK26zYUp4(holder);
    }
}
