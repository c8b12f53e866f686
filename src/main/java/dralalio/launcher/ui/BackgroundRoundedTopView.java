/*
 * Gives a ConstraintLayout a background with only its top two corners rounded, filled with a color
 * from the view's own attribute or, if that is absent, the theme's backgroundColor. The
 * constructor builds the shape drawable, sets its corners and fill, and installs it as the
 * background. setElevation then keeps the drawable's elevation equal to the view's, so the
 * drawable's elevation overlay follows it.
 */
package dralalio.launcher.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

import dralalio.launcher.R;

public final class BackgroundRoundedTopView extends ConstraintLayout {
    /**
     * Background drawable; it is created in the constructor, and setElevation updates it
     * afterward.
     */
    public final MaterialShapeDrawable materialShapeDrawable;

    public BackgroundRoundedTopView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Created with elevation overlay support, so its fill can shift with the elevation passed
        // on by setElevation.
        materialShapeDrawable = MaterialShapeDrawable.createWithElevationOverlay(context);

        float cornerRadius = getResources().getDimension(R.dimen.corner_radius_large);
        ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder();
        builder.setTopLeftCorner(new RoundedCornerTreatment());
        // Only the top corners get a size; the bottom corners keep the builder's default.
        builder.setTopLeftCornerSize(cornerRadius);
        builder.setTopRightCorner(new RoundedCornerTreatment());
        builder.setTopRightCornerSize(cornerRadius);

        // Color
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet,
            R.styleable.BackgroundRoundedTopView, 0, 0);
        // Reads styleable index 1; a result of 0 counts as unset, so a fully transparent color
        // falls through to the theme color.
        int tint = typedArray.getColor(1, 0);
        Integer color = tint != 0 ? tint : null;
        // Recycled before the theme lookup, since the attribute value has already been copied out.
        typedArray.recycle();

        if(color == null) {
            TypedArray themeArray = context.obtainStyledAttributes(new int[]{ R.attr.backgroundColor });
            try {
                // Falls back to 0 if the theme lacks backgroundColor, so color is never null
                // below.
                color = themeArray.getColor(0, 0);
            } finally {
                themeArray.recycle();
            }
        }
        materialShapeDrawable.setFillColor(ColorStateList.valueOf(color));
        ShapeAppearanceModel shapeModel = builder.build();
        materialShapeDrawable.setShapeAppearanceModel(shapeModel);
        materialShapeDrawable.invalidateSelf();
        setBackground(materialShapeDrawable);
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        // setElevation can run from the superclass constructor before this field is assigned, so a
        // null drawable is skipped then.
        if(materialShapeDrawable != null) {
            // Skips the call when the value is already equal, avoiding redundant drawable updates.
            if(materialShapeDrawable.getElevation() != elevation) {
                materialShapeDrawable.setElevation(elevation);
            }
        }
    }
}
