package dralalio.launcher.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.di.CommonUtilsKt;
import app.di.ShapeModel;

import app.di.auOFvMh2Ox;
import app.di.i4BkuCWkt7p;

import dralalio.launcher.R;

public final class BackgroundRoundedTopView extends ConstraintLayout {
    public final auOFvMh2Ox materialShapeDrawable;

    public BackgroundRoundedTopView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        materialShapeDrawable = auOFvMh2Ox.XehpjYarpe4sNh(context);

        float cornerRadius = getResources().getDimension(R.dimen.corner_radius_large);
        ShapeModel.ShapeModelBuilder builder = new ShapeModel.ShapeModelBuilder();
        // Only the two top corners get the large radius, and the bottom corners stay square.
        ShapeModel.ShapeModelBuilder.cornerTreatmentSize(builder.topLeftCorner = i4BkuCWkt7p.oXCna63YXut188K(0));
        builder.setTopLeftCornerRadius(cornerRadius);
        ShapeModel.ShapeModelBuilder.cornerTreatmentSize(builder.topRightCorner = i4BkuCWkt7p.oXCna63YXut188K(0));
        builder.setTopRightCornerRadius(cornerRadius);

        // Color
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet,
            CommonUtilsKt.BACKGROUND_TINT_ATTRS, 0, 0);
        int tint = typedArray.getColor(1, 0);
        // A tint of 0 counts as unset, so a fully transparent tint also falls back to the theme
        // color.
        Integer color = tint != 0 ? tint : null;
        typedArray.recycle();

        // Falls back to the theme's backgroundColor, and to 0 if the theme does not define it.
        if(color == null) {
            TypedArray themeArray = context.obtainStyledAttributes(new int[]{ R.attr.backgroundColor });
            try {
                color = themeArray.getColor(0, 0);
            } finally {
                themeArray.recycle();
            }
        }
        materialShapeDrawable.jysm2AMGF4OhuKOin34Q90(ColorStateList.valueOf(color));
        ShapeModel shapeModel = builder.build();
        // The shape model goes onto the drawable's state before invalidateSelf, so the next draw
        // uses the rounded corners.
        materialShapeDrawable.ij08ww8s5xj6oxoZJLLRzzsO.WxSraNmVWb3V88HqB = shapeModel;
        materialShapeDrawable.invalidateSelf();
        setBackground(materialShapeDrawable);
    }

    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        // The View super constructor can call setElevation before materialShapeDrawable is
        // assigned, so the field may still be null here.
        if(materialShapeDrawable != null) {
            auOFvMh2Ox.hOddXyBrC5 drawableState = materialShapeDrawable.ij08ww8s5xj6oxoZJLLRzzsO;
            // Refreshes the drawable only when the elevation really changes, which avoids repeated
            // redraw work.
            if(drawableState.TE9wLd8ZkZTrd9dK != elevation) {
                drawableState.TE9wLd8ZkZTrd9dK = elevation;
                materialShapeDrawable.rME1PL6wh4Msbx();
            }
        }
    }
}
