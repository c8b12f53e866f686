/*
 * A plain View whose background is a MaterialShapeDrawable with every corner rounded to
 * R.dimen.corner_radius_huge and filled with the theme's windowBackground color. setElevation
 * passes the view's elevation on to the drawable, so its elevation overlay tint follows the view.
 */
package dralalio.launcher.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;

import dralalio.launcher.R;

public final class SettingsToolbar extends View {

    public final MaterialShapeDrawable materialShapeDrawable;
    private static void getMaterialShapeDrawableAnnotations(){}

    public SettingsToolbar(Context context, AttributeSet attrs){
        super(context, attrs, 0);

        this.materialShapeDrawable = MaterialShapeDrawable.createWithElevationOverlay(context);

        float cornerRadius = this.getResources().getDimension(R.dimen.corner_radius_huge);
        ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder();
        // Every corner is rounded with the huge radius.
        builder.setAllCorners(CornerFamily.ROUNDED,cornerRadius);

        // Reads windowBackground from the current theme; getColor falls back to 0, fully
        // transparent, when the attribute is not defined.
        final TypedArray a = context.obtainStyledAttributes(
            new int[]{android.R.attr.windowBackground}
        );
        try {
            this.materialShapeDrawable.setFillColor(
                ColorStateList.valueOf(
                    a.getColor(0,0)
                )
            );
            this.setBackgroundColor(0xFFFF0000);
        } finally {
            // Recycled in finally, so the TypedArray is released even if a setter throws.
            a.recycle();
        }

        ShapeAppearanceModel shapeModel = builder.build();
        this.materialShapeDrawable.setShapeAppearanceModel(shapeModel);
        this.materialShapeDrawable.invalidateSelf();
        // The shape drawable replaces any background set earlier in this constructor.
        this.setBackground(this.materialShapeDrawable);
    }

    @Override
    public void setElevation(float elevation){
        super.setElevation(elevation);
        MaterialShapeDrawable shapeDrawable = this.materialShapeDrawable;
        // The View constructor may call this before the drawable exists.
        if((null != shapeDrawable)
        && (shapeDrawable.getElevation() != elevation)){
            // Skips the update when the drawable already has this elevation.
            shapeDrawable.setElevation(elevation);
        }
    }


}
