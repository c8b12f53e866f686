/*
 * Listener for bottom-sheet callbacks that keeps a bottom-sheet behavior and an expanded flag,
 * both fixed at construction.
 */
package app.di;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetHolder implements BottomSheetCallbacks.Listener {
    public final BottomSheetBehavior behavior;
    public final boolean expanded;

    public BottomSheetHolder(BottomSheetBehavior behavior, boolean expanded) {
        this.behavior = behavior;
        this.expanded = expanded;
    }
}
