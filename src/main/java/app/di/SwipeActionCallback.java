/*
 * Handles swipe and drag gestures for a RecyclerView and passes the outcomes to a SwipeHelper.
 * getMovementFlags picks the allowed directions for each item. onChildDraw animates swiped rows
 * and tracks a 10% threshold in isSwipeActive, which onSwiped and clearView read and reset. A
 * successful onMove sets isPendingRemoval, and the next clearView consumes that flag with one
 * clearAnimation call.
 */
package app.di;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dralalio.launcher.util.SwitchCaseException;

public final class SwipeActionCallback extends androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback {

    public final NetworkStatus swipeListener;
    /**
     * Set by a successful onMove and cleared in clearView right after it calls clearAnimation.
     */
    public boolean isPendingRemoval;
    /**
     * True while a swipe on a row without that swipe direction enabled has passed 10% of the
     * width; onSwiped then calls onViewAttached instead of onItemSwipe.
     */
    public boolean isSwipeActive;
    public SwipeHelper swipeHelper;
    public static final SwipeActionCallback.Companion Companion = new SwipeActionCallback.Companion((DefaultConstructorMarker) null);

    /**
     * Bit 4 of defaultsMask replaces dragDirs with 0 and bit 8 replaces swipeDirs with 0, so a
     * mask of 12 passes 0 for both.
     */
    public SwipeActionCallback(SwipeHelper swipeHelper, NetworkStatus swipeListener, int dragDirs, int swipeDirs, int defaultsMask) {
        super((defaultsMask & 4) != 0 ? 0 : dragDirs, (defaultsMask & 8) != 0 ? 0 : swipeDirs);
        this.swipeHelper = swipeHelper;
        this.swipeListener = swipeListener;
    }

    /**
     * Scaling by 0.8 lowers the fling speed needed to complete a swipe to 80% of the value
     * ItemTouchHelper passes in.
     */
    @Override
    public float getSwipeEscapeVelocity(float velocityScale) {
        return velocityScale * 0.8F;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // A swipe that crossed the 10% mark in onChildDraw goes to onViewAttached rather than
        // onItemSwipe, and the flag is reset for the next gesture.
        if (!this.isSwipeActive) {
            if (viewHolder instanceof TileViewHolder) {
                this.swipeHelper.onItemSwipe((TileViewHolder) viewHolder, direction);
            }
        } else {
            if (viewHolder instanceof TileViewHolder) {
                this.swipeHelper.onViewAttached((TileViewHolder) viewHolder);
            }
            this.isSwipeActive = false;
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        View itemView;
        if (viewHolder instanceof SwipeViewHolder) {
            SwipeViewHolder swipeViewHolder = (SwipeViewHolder) viewHolder;
            // Undoes the offset, scale and background alpha that onChildDraw applied during a
            // swipe.
            itemView = swipeViewHolder.containerView;
            itemView.setX(0.0F);
            itemView.setScaleX(1.0F);
            itemView.setScaleY(1.0F);
            itemView = swipeViewHolder.swipeContainerView;
            if (itemView != null) {
                itemView.setAlpha(0.0F);
            }
        }

        this.isSwipeActive = false;
        if (this.isPendingRemoval) {
            this.swipeHelper.clearAnimation(viewHolder);
            this.isPendingRemoval = false;
        }
    }

    /**
     * A row must be swiped past half its width before release counts as a swipe.
     */
    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return 0.5F;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int swipeFlags;
        int dragFlags;
        if (viewHolder instanceof TileViewHolder) {
            ListItem2 listItem = this.swipeHelper.getItem(viewHolder);
            if (listItem != null) {
                // Bit 2 or 4 enables END (32) and bit 1 enables START (16); for example, priority
                // 3 in a draggable grid gives swipe 48 and drag 15, packed as 15 << 16 | 63 | 48
                // << 8.
                int listItemPriority = listItem.getPriority2();
                if ((listItemPriority & 2) == 2 || (listItemPriority & 4) == 4) {
                    swipeFlags = 32;
                } else {
                    swipeFlags = 0;
                }

                if ((listItemPriority & 1) == 1) {
                    swipeFlags |= 16;
                }

                if (this.swipeHelper.isDraggable(listItem)) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int directionFlags;
                    // GridLayoutManager must be tested first because it extends
                    // LinearLayoutManager; grids add LEFT|RIGHT (12) to UP|DOWN (3), lists drag
                    // only vertically, and other managers throw.
                    if (layoutManager instanceof GridLayoutManager) {
                        directionFlags = 12;
                    }
                    else if (layoutManager instanceof LinearLayoutManager) {
                        directionFlags = 0;
                    }
                    else {
                        throw new SwitchCaseException(recyclerView);
                    }

                    dragFlags = directionFlags | 3;
                }
                else {
                    dragFlags = 0;
                }
            }
            else {
                swipeFlags = 0;
                dragFlags = 0;
            }
        }
        else {
            swipeFlags = 0;
            dragFlags = 0;
        }

        // idle flags in the lowest byte, swipe flags in the second, drag flags in the third
        return dragFlags << 16 | ((swipeFlags | dragFlags) << 0 | swipeFlags << 8);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // A refused move leaves the flag and the listener untouched.
        boolean canMove = this.swipeHelper.onItemMove(source.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        if (canMove) {
            this.isPendingRemoval = true;
            this.swipeListener.refresh(source.itemView);
        }

        return canMove;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // The signed fraction of the width is negated under right-to-left layout, so positive
            // always means the start-enabled side, and it is clamped to [-1, 1].
            float progress = (dX / (float) viewHolder.itemView.getWidth()) * (Delay.isRtl ? -1.0F : 1.0F);
            float clampedProgress = RangesKt.coerceIn(progress, -1.0F, 1.0F);
            float absProgress = Math.abs(clampedProgress);
            if ((viewHolder instanceof SwipeViewHolder) && ((clampedProgress < 0.0F && ((SwipeViewHolder) viewHolder).getSwipeEnabled()) || (clampedProgress > 0.0F && ((SwipeViewHolder) viewHolder).getSwipeStartEnabled()))) {
                // At half width the row scales to 0.875 and the background reaches full alpha (0.5
                // * 2 = 1); the superclass draw is skipped, so only the container moves.
                float scaleAnimation = 1.0F - 0.25F * absProgress;
                SwipeViewHolder swipeViewHolder = (SwipeViewHolder) viewHolder;
                View itemView = swipeViewHolder.containerView;
                itemView.setX(dX);
                itemView.setScaleX(scaleAnimation);
                itemView.setScaleY(scaleAnimation);
                itemView = swipeViewHolder.swipeContainerView;
                if (itemView != null) {
                    itemView.setAlpha(RangesKt.coerceAtMost(absProgress * 2.0F, 1.0F));
                }
            }
            else {
                // While the finger is down, 10% works as a toggle edge: crossing above it sets the
                // flag and binds the icon with true for the positive side, and dropping below it
                // clears the flag and calls onDragStarted.
                if (isCurrentlyActive) {
                    if (this.isSwipeActive) {
                        if (absProgress < 0.1F) {
                            this.isSwipeActive = false;
                            this.swipeHelper.onDragStarted((TileViewHolder) viewHolder);
                        }
                    }
                    else if (absProgress > 0.1F) {
                        this.isSwipeActive = true;
                        this.swipeHelper.bindIcon((TileViewHolder) viewHolder, (boolean) (clampedProgress > 0.1F));
                    }
                }
            }
        }
        else if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // Drag uses the default ItemTouchHelper translation, and other action states draw
            // nothing.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
