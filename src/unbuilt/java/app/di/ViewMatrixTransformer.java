/*
 * MatrixTransformer that calls the View's own matrix transform methods. The first time one of them
 * is missing at runtime, it records this in a static flag and from then on leaves the matrix as
 * passed in.
 */
package app.di;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;

public class ViewMatrixTransformer extends MatrixTransformer {
    /**
     * The flags are static, so one failure turns that transform off for every instance in the
     * process.
     */
    public static boolean localTransformSupported = true;
    public static boolean globalTransformSupported = true;

    @Override
    @SuppressLint({"NewApi"})
    public void transformMatrixToGlobal(View child, Matrix matrix) {
        if (globalTransformSupported) {
            try {
                child.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError e) {
                // Later calls skip the transform and leave the matrix unchanged.
                globalTransformSupported = false;
            }
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public void transformMatrixToLocal(View child, Matrix matrix) {
        if (localTransformSupported) {
            try {
                child.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError e) {
                localTransformSupported = false;
            }
        }
    }
}
