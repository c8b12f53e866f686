/*
 * Maps a view's bounds into the coordinate space of an ancestor ViewGroup. It walks up from the
 * view and composes each level's position, scroll and transformation matrix into a single Matrix.
 * It then maps the rect through that matrix and rounds the result. Each thread reuses one Matrix
 * and one RectF, so repeated calls do not allocate.
 */
package app.di;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewRectUtils {
    public static final ThreadLocal<Matrix> matrixCache = new ThreadLocal<>();
    public static final ThreadLocal<RectF> rectFCache = new ThreadLocal<>();

    public static void getDescendantRect(ViewGroup parent, View child, Rect out) {
        out.set(0, 0, child.getWidth(), child.getHeight());
        mapRectToGroup(parent, child, out);
    }

    public static void mapRectToGroup(ViewGroup group, View view, Rect rect) {
        ThreadLocal<Matrix> threadLocal = matrixCache;
        Matrix matrix = threadLocal.get();
        if (matrix == null) {
            matrix = new Matrix();
            threadLocal.set(matrix);
        } else {
            // A reused matrix must be set back to identity, because prependViewMatrix only
            // concatenates onto it.
            matrix.reset();
        }
        prependViewMatrix(group, view, matrix);
        ThreadLocal<RectF> threadLocal2 = rectFCache;
        RectF rectF = threadLocal2.get();
        if (rectF == null) {
            rectF = new RectF();
            threadLocal2.set(rectF);
        }
        rectF.set(rect);
        matrix.mapRect(rectF);
        // Each edge is rounded by adding 0.5 before truncating, so for example 10.6 becomes 11.1
        // and then 11.
        rect.set((int) (rectF.left + 0.5f), (int) (rectF.top + 0.5f), (int) (rectF.right + 0.5f), (int) (rectF.bottom + 0.5f));
    }

    public static void prependViewMatrix(ViewParent target, View parent, Matrix matrix) {
        ViewParent selfParent = parent.getParent();
        // The recursion reaches the level just below the target before prepending anything, so the
        // child's own offset and matrix end up applied to points first. The target's own scroll is
        // never subtracted.
        if ((selfParent instanceof View) && selfParent != target) {
            View view = (View) selfParent;
            prependViewMatrix(target, view, matrix);
            // Positions of children are measured in the parent's scrolled content, so the parent's
            // scroll offset is removed.
            matrix.preTranslate(-view.getScrollX(), -view.getScrollY());
        }
        matrix.preTranslate(parent.getLeft(), parent.getTop());
        // The view's own transform is applied before its left and top offset, and it is skipped
        // when it is the identity.
        if (!parent.getMatrix().isIdentity()) {
            matrix.preConcat(parent.getMatrix());
        }
    }
}
