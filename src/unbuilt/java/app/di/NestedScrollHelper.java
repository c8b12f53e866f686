/*
 * Tracks nested-scroll parents for a host view and dispatches start, pre-scroll, scroll, fling and
 * stop events to them. Type 0 (touch) and type 1 (non-touch) each keep their own parent.
 * startNestedScroll finds it by walking up the view hierarchy and stopNestedScroll clears it, so
 * dispatch calls reach a parent only after a matching start. Parents implementing
 * NestedScrollParent get typed calls; other parents are reached through ViewParentDispatcher only
 * for type 0, and any AbstractMethodError from them is swallowed. Nothing is dispatched while
 * nestedScrollingEnabled is false.
 */
package app.di;

import android.view.View;
import android.view.ViewParent;

public class NestedScrollHelper {
    public boolean nestedScrollingEnabled;
    public ViewParent nonTouchNestedScrollParent;
    public ViewParent touchNestedScrollParent;
    public final View hostView;
    /**
     * Scratch array, created lazily and reused when callers pass no consumed array, so values
     * written into it are overwritten by the next dispatch.
     */
    public int[] tempConsumed;

    public NestedScrollHelper(View view) {
        this.hostView = view;
    }

    /**
     * Maps a scroll type to its stored parent: 0 gives the touch parent, 1 the non-touch parent,
     * and any other value null, which makes the dispatch methods return false.
     */
    public final ViewParent getNestedScrollingParent(int i) {
        if (i == 0) {
            return this.touchNestedScrollParent;
        }
        if (i != 1) {
            return null;
        }
        return this.nonTouchNestedScrollParent;
    }

    /**
     * Lets the parent consume (i, i2) before the host scrolls. iArr receives the consumed amounts
     * and iArr2, if given, the host's window offset change. Returns true only if the parent
     * consumed something on either axis.
     */
    public boolean dispatchNestedPreScroll(int i, int i2, 
            int[] iArr, 
            int[] iArr2,
                                           int i3) {
        ViewParent nestedScrollingParent;
        int i4;
        int i5;
        if (this.nestedScrollingEnabled && (nestedScrollingParent = getNestedScrollingParent(i3)) != null) {
            // Zero deltas are not dispatched, and the offset is zeroed so callers see no movement.
            if (i == 0 && i2 == 0) {
                if (iArr2 != null) {
                    iArr2[0] = 0;
                    iArr2[1] = 0;
                }
                return false;
            }
            if (iArr2 != null) {
                // The window location is sampled before and after the parent call, and the
                // difference is how far the host moved. For example, y 300 before and 280 after
                // yields an offset of -20.
                this.hostView.getLocationInWindow(iArr2);
                int i6 = iArr2[0];
                i4 = iArr2[1];
                i5 = i6;
            } else {
                i4 = 0;
                i5 = 0;
            }
            if (iArr == null) {
                if (this.tempConsumed == null) {
                    this.tempConsumed = new int[2];
                }
                iArr = this.tempConsumed;
            }
            // Consumed must start at zero because the parent writes into it.
            iArr[0] = 0;
            iArr[1] = 0;
            View viewParent = this.hostView;
            if (nestedScrollingParent instanceof NestedScrollParent) {
                ((NestedScrollParent) nestedScrollingParent).onNestedPreScroll(viewParent, i, i2, iArr, i3);
            } else if (i3 == 0) {
                try {
                    ViewParentDispatcher.onNestedPreScroll(nestedScrollingParent, viewParent, i, i2, iArr);
                } catch (AbstractMethodError e) {
                    // A parent built against an older API may lack the method; the error is
                    // ignored and nothing counts as consumed.
                    nestedScrollingParent.toString();
                }
            }
            if (iArr2 != null) {
                this.hostView.getLocationInWindow(iArr2);
                iArr2[0] = iArr2[0] - i5;
                iArr2[1] = iArr2[1] - i4;
            }
            if (iArr[0] != 0 || iArr[1] != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Flings always go to the touch parent (type 0) and return that parent's answer, or false when
     * there is no parent or it throws AbstractMethodError.
     */
    public boolean dispatchNestedFling(float f, float f2, boolean z) {
        ViewParent nestedScrollingParent;
        if (this.nestedScrollingEnabled && (nestedScrollingParent = getNestedScrollingParent(0)) != null) {
            View viewParent = this.hostView;
            try {
                return ViewParentDispatcher.onNestedFling(nestedScrollingParent, viewParent, f, f2, z);
            } catch (AbstractMethodError e) {
                nestedScrollingParent.toString();
            }
        }
        return false;
    }

    public boolean dispatchNestedPreFling(float f, float f2) {
        ViewParent nestedScrollingParent;
        if (this.nestedScrollingEnabled && (nestedScrollingParent = getNestedScrollingParent(0)) != null) {
            View viewParent = this.hostView;
            try {
                return ViewParentDispatcher.onNestedPreFling(nestedScrollingParent, viewParent, f, f2);
            } catch (AbstractMethodError e) {
                nestedScrollingParent.toString();
            }
        }
        return false;
    }

    /**
     * Reports the host's consumed (i, i2) and unconsumed (i3, i4) distances to the parent of type
     * i5. iArr receives the window offset change and iArr2 accumulates what the parent consumed.
     * Returns true whenever a parent exists and any of the four values is nonzero.
     */
    public final boolean dispatchNestedScrollInternal(int i, int i2, int i3, int i4, 
            int[] iArr,
                                                 int i5, 
            int[] iArr2) {
        if (this.nestedScrollingEnabled) {
            ViewParent nestedScrollingParent = getNestedScrollingParent(i5);
            if (nestedScrollingParent == null) {
                return false;
            }
            if (i != 0 || i2 != 0 || i3 != 0 || i4 != 0) {
                int i6 = 0;
                int i7 = 0;
                if (iArr != null) {
                    this.hostView.getLocationInWindow(iArr);
                    i6 = iArr[0];
                    i7 = iArr[1];
                }
                if (iArr2 == null) {
                    if (this.tempConsumed == null) {
                        this.tempConsumed = new int[2];
                    }
                    iArr2 = this.tempConsumed;
                    // Only the scratch array is zeroed here; a caller-supplied iArr2 is added to,
                    // so callers must clear it first.
                    iArr2[0] = 0;
                    iArr2[1] = 0;
                }
                View viewParent = this.hostView;
                if (nestedScrollingParent instanceof NestedScrollParentExt) {
                    ((NestedScrollParentExt) nestedScrollingParent).onNestedScroll(viewParent, i, i2, i3, i4, i5, iArr2);
                } else {
                    // These parents cannot report consumption, so all unconsumed distance is
                    // counted as consumed. For example, unconsumed (0, 15) adds 15 to iArr2[1].
                    iArr2[0] = iArr2[0] + i3;
                    iArr2[1] = iArr2[1] + i4;
                    if (nestedScrollingParent instanceof NestedScrollParent) {
                        ((NestedScrollParent) nestedScrollingParent).onNestedScroll(viewParent, i, i2, i3, i4, i5);
                    } else if (i5 == 0) {
                        try {
                            ViewParentDispatcher.onNestedScroll(nestedScrollingParent, viewParent, i, i2, i3, i4);
                        } catch (AbstractMethodError e) {
                            nestedScrollingParent.toString();
                        }
                    }
                }
                if (iArr != null) {
                    this.hostView.getLocationInWindow(iArr);
                    iArr[0] = iArr[0] - i6;
                    iArr[1] = iArr[1] - i7;
                }
                // Returns true once the event is dispatched, even if the parent used nothing.
                return true;
            }
            // All-zero input dispatches nothing, resets the offset and returns false.
            if (iArr != null) {
                iArr[0] = 0;
                iArr[1] = 0;
            }
        }
        return false;
    }

    public boolean dispatchNestedScroll(int i, int i2, int i3, int i4, 
            int[] iArr) {
        // Touch-type shortcut that collects no consumed output.
        return dispatchNestedScrollInternal(i, i2, i3, i4, iArr, 0, null);
    }

    public boolean hasNestedScrollingParent(int i) {
        return getNestedScrollingParent(i) != null;
    }

    public void stopNestedScroll(int i) {
        ViewParent nestedScrollingParent = getNestedScrollingParent(i);
        if (nestedScrollingParent != null) {
            View viewParent = this.hostView;
            if (nestedScrollingParent instanceof NestedScrollParent) {
                ((NestedScrollParent) nestedScrollingParent).onStopNestedScroll(viewParent, i);
            } else if (i == 0) {
                try {
                    ViewParentDispatcher.onStopNestedScroll(nestedScrollingParent, viewParent);
                } catch (AbstractMethodError e) {
                    nestedScrollingParent.toString();
                }
            }
            // Clearing the slot ends the session, so later dispatches of this type return false
            // until startNestedScroll runs again.
            if (i == 0) {
                this.touchNestedScrollParent = null;
            } else if (i == 1) {
                this.nonTouchNestedScrollParent = null;
            }
        }
    }

    public void dispatchNestedScrollNoConsume(int i, int i2, int i3, int i4, 
            int[] iArr, int i5, 
            int[] iArr2) {
        dispatchNestedScrollInternal(i, i2, i3, i4, null, i5, iArr2);
    }

    /**
     * Starts a nested scroll along axes i for type i2. Returns true at once if a parent of that
     * type is already stored; otherwise walks up the ancestors until one accepts.
     */
    public boolean startNestedScroll(int i, int i2) {
        if (!hasNestedScrollingParent(i2)) {
            if (this.nestedScrollingEnabled) {
                ViewParent parent = this.hostView.getParent();
                // view tracks the direct child of the current ancestor and is passed as the child
                // argument, while hostView is passed as the target.
                View view = this.hostView;
                while (parent != null) {
                    View view2 = this.hostView;
                    boolean z = parent instanceof NestedScrollParent;
                    boolean accepted = false;
                    if (z) {
                        accepted = ((NestedScrollParent) parent).onStartNestedScroll(view, view2, i, i2);
                    } else if (i2 == 0) {
                        try {
                            accepted = ViewParentDispatcher.onStartNestedScroll(parent, view, view2, i);
                        } catch (AbstractMethodError e) {
                            parent.toString();
                            accepted = false;
                        }
                    }
                    // The first accepting ancestor is stored for this type and told the scroll was
                    // accepted. An accepted type other than 0 or 1 still returns true but is not
                    // stored.
                    if (accepted) {
                        if (i2 == 0) {
                            this.touchNestedScrollParent = parent;
                        } else if (i2 == 1) {
                            this.nonTouchNestedScrollParent = parent;
                        }
                        View view3 = this.hostView;
                        if (z) {
                            ((NestedScrollParent) parent).onNestedScrollAccepted(view, view3, i, i2);
                        } else if (i2 == 0) {
                            try {
                                ViewParentDispatcher.onNestedScrollAccepted(parent, view, view3, i);
                            } catch (AbstractMethodError e2) {
                                parent.toString();
                            }
                        }
                        return true;
                    }
                    // Only View ancestors update the child reference; a non-View parent leaves it
                    // unchanged.
                    if (parent instanceof View) {
                        view = (View) parent;
                    }
                    parent = parent.getParent();
                }
            }
            return false;
        }
        return true;
    }
}
