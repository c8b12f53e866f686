/*
 * Immutable value holding a drawable and a flag for whether it blends with the background, with
 * structural equality and a readable toString.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.Drawable;

public final class FabState {
    public final Drawable image;
    public final boolean blendInWithBackground;

    public FabState(Drawable drawable, boolean blendInWithBackground) {
        super();
        this.image = drawable;
        this.blendInWithBackground = blendInWithBackground;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FabState)) {
            return false;
        }
        var that = (FabState) obj;
        // Intrinsics.areEqual handles null on either side before calling equals.
        return Intrinsics.areEqual(this.image, that.image)
                && this.blendInWithBackground == that.blendInWithBackground;
    }

    @Override
    public int hashCode() {
        var result = image.hashCode();
        // Combines the image hash with the flag using the usual 31 multiplier, so equal states
        // hash equally.
        return 31 * result + (blendInWithBackground ? 1 : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("FabState(image=").append(image).append(", blendInWithBackground=")
                .append(blendInWithBackground).append(')').toString();
    }
}
