package dralalio.launcher.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import app.di.ShapeModel;
import app.di.auOFvMh2Ox;

import dralalio.launcher.R;

/**
 * Plain view whose background is a shape drawable filled with the theme's windowBackground colour.
 */
public final class SettingsToolbar extends View {

    public final auOFvMh2Ox materialShapeDrawable;
    private static void getMaterialShapeDrawableAnnotations(){}

    public SettingsToolbar(Context context, AttributeSet attrs){
        super(context, attrs, 0);

        this.materialShapeDrawable = auOFvMh2Ox.XehpjYarpe4sNh(context);

        float cornerRadius = this.getResources().getDimension(R.dimen.corner_radius_huge);
        ShapeModel.ShapeModelBuilder builder = new ShapeModel.ShapeModelBuilder();
        // Only corner index 0 gets the huge radius.
        builder.setCornerRadius(0,cornerRadius);

        final TypedArray a = context.obtainStyledAttributes(
            new int[]{android.R.attr.windowBackground}
        );
        // try/finally recycles the TypedArray even if applying the colour throws.
        try {
            this.materialShapeDrawable.jysm2AMGF4OhuKOin34Q90(
                ColorStateList.valueOf(
                    a.getColor(0,0)
                )
            );
            this.setBackgroundColor(0xFFFF0000);
        } finally {
            a.recycle();
        }

        ShapeModel shapeModel = builder.build();
        // The shape model is assigned after all corners are set. invalidateSelf makes the drawable
        // redraw with it.
        this.materialShapeDrawable.ij08ww8s5xj6oxoZJLLRzzsO.WxSraNmVWb3V88HqB = shapeModel;
        this.materialShapeDrawable.invalidateSelf();
        this.setBackground(this.materialShapeDrawable);
    }

    @Override
    public void setElevation(float elevation){
        super.setElevation(elevation);
        auOFvMh2Ox shapeDrawable = this.materialShapeDrawable;
        // The View constructor may call this before the drawable exists.
        if((null != shapeDrawable)
        && (shapeDrawable.ij08ww8s5xj6oxoZJLLRzzsO.TE9wLd8ZkZTrd9dK != elevation)){
            shapeDrawable.ij08ww8s5xj6oxoZJLLRzzsO.TE9wLd8ZkZTrd9dK = elevation;
            shapeDrawable.rME1PL6wh4Msbx();
        }
    }


}
