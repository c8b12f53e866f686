/*
 * Builds a matrix that maps a view's local coordinates into those of a given ancestor by walking
 * up the parent chain.
 */
package app.di;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

public class MatrixUtils {
    public static final ThreadLocal<Matrix> matrixCache = new ThreadLocal<>();
    public static final ThreadLocal<RectF> rectCache = new ThreadLocal<>();

    /**
     * The recursion reaches the outermost parent first, so each pre-operation here acts on points
     * before the ancestors' transforms do: first the view's own matrix, then its left/top offset,
     * then the parent's negated scroll. The walk stops below viewParent, so viewParent's own
     * scroll is never applied.
     */
    public static void accumulateMatrixToAncestor(ViewParent viewParent, View view, final Matrix matrix) {
        final ViewParent parent = view.getParent();
        if ((parent instanceof View) && parent != viewParent) {
            final View view2 = (View) parent;
            accumulateMatrixToAncestor(viewParent, view2, matrix);
            matrix.preTranslate(-view2.getScrollX(), -view2.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
