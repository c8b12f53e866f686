package dralalio.launcher.purchase.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;

import dralalio.launcher.R;

public final class SheetView extends ConstraintLayout {
    public final MaterialShapeDrawable shapeDrawable;

    public SheetView(Context context, AttributeSet attributeSet) {
        // During the super constructor, shapeDrawable is still null, and a View constructor can
        // already call setElevation from layout attributes. That is why setElevation checks for
        // null.
        super(context, attributeSet, 0);
        this.shapeDrawable = MaterialShapeDrawable.createWithElevationOverlay(context);
        float dimension = getResources().getDimension(R.dimen.corner_radius_large);
        ShapeAppearanceModel.Builder shapeModelBuilder = ShapeAppearanceModel.builder();
        // Only the top two corners get a treatment and the corner_radius_large size. The bottom
        // corners keep the builder defaults.
        shapeModelBuilder.setTopLeftCorner(new RoundedCornerTreatment());
        shapeModelBuilder.setTopLeftCornerSize(dimension);
        shapeModelBuilder.setTopRightCorner(new RoundedCornerTreatment());
        shapeModelBuilder.setTopRightCornerSize(dimension);
        // The attribute order sets the indexes used below: 0 is the stroke color and 1 is the fill
        // color. A missing attribute yields 0.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new int[]{R.attr.backgroundColorSecondary, R.attr.backgroundColor});
        try {
            this.shapeDrawable.setStroke(context.getResources().getDimensionPixelSize(R.dimen.stroke_width_button), obtainStyledAttributes.getColor(0, 0));
            this.shapeDrawable.setFillColor(ColorStateList.valueOf(obtainStyledAttributes.getColor(1, 0)));
            setBackgroundColor(-65536);
        } finally {
            // Recycling in finally returns the TypedArray even if a lookup throws.
            obtainStyledAttributes.recycle();
        }
        this.shapeDrawable.setShapeAppearanceModel(shapeModelBuilder.build());
        // The shape model is swapped after construction, so the drawable has to redraw with the
        // new corners.
        this.shapeDrawable.invalidateSelf();
        setBackground(this.shapeDrawable);
    }

    @Override
    public void setElevation(float f) {
        super.setElevation(f);
        MaterialShapeDrawable shapedDrawable = this.shapeDrawable;
        if (shapedDrawable != null) {
            // Skips setElevation when the value has not actually changed.
            if (shapedDrawable.getElevation() != f) {
                shapedDrawable.setElevation(f);
            }
        }
    }
}
