/*
 * Completion callback for a swiped item's removal: when passed true it resets the holder's view,
 * then in every case cancels the holder's animation, reports the animator finished if it is not
 * running, and drops the holder from pendingRemovals.
 */
package app.di;

import androidx.recyclerview.widget.RecyclerView;

public final class SwipeRemoveAction extends LambdaBase implements Function1 {
    public final AppItemAnimator owner;
    public final RecyclerView.ViewHolder holder;

    public SwipeRemoveAction(AppItemAnimator onSwipeDismissedListener, RecyclerView.ViewHolder holder) {
        super(1);
        this.owner = onSwipeDismissedListener;
        this.holder = holder;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a non-null Boolean; anything else throws on the cast or the
        // unboxing.
        if (((Boolean) obj).booleanValue()) {
            owner.resetView(holder.itemView);
        }
        owner.cancelAnimation(holder);
        AppItemAnimator animator = owner;
        if (!animator.isRunning()) {
            animator.dispatchFinished();
        }
        owner.pendingRemovals.remove(holder);
        return UnitObject.INSTANCE;
    }
}
