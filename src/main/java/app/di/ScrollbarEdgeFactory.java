/*
 * A Material CornerSize that returns one fixed size whatever bounds it is given, with equality and
 * hashing based on that size alone.
 */
package app.di;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

public final class ScrollbarEdgeFactory implements CornerSize {
    public final float size;

    public ScrollbarEdgeFactory(float f) {
        this.size = f;
    }

    @Override
    public float getCornerSize(RectF rectF) {
        return this.size;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScrollbarEdgeFactory)) {
            return false;
        }
        return this.size == ((ScrollbarEdgeFactory) obj).size;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode over a single element gives 31 plus the boxed Float's hash.
        return Arrays.hashCode(new Object[]{Float.valueOf(this.size)});
    }
}
