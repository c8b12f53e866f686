package dralalio.launcher.ui;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;

import app.di.CoinFlipSettings;
import app.di.ConstructorMarker;
import app.di.ContextHolder;
import app.di.ShapeModel;

import app.di.PzOPcjudmiknO6XhaComVIz;
import app.di.i4BkuCWkt7p;
import app.di.nFjejc7i45;
import app.di.qgH30urLfNKIZ03FQmHePv;

import dralalio.launcher.R;

import com.google.android.material.button.MaterialButton;

public class ButtonDefaultBackground extends MaterialButton implements nFjejc7i45 {
    public static final Companion Companion = new Companion(null);

    public ButtonDefaultBackground(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Rounds all corners to corner_radius_xxl and sets the padding, a 72-based minimum height, a
     * centered layout, the stroke width and a press scale animation.
     */
    public ButtonDefaultBackground(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);

        float cornerRadius = getResources().getDimension(R.dimen.corner_radius_xxl);
        ShapeModel.ShapeModelBuilder builder = new ShapeModel.ShapeModelBuilder();
        // Corner index 0 with one radius, and the same size is applied to every corner.
        builder.setCornerSize(0, cornerRadius);

        int padding = i4BkuCWkt7p.ccANDV07qV(context, R.dimen.material32);
        int paddingVertical = i4BkuCWkt7p.ccANDV07qV(context, R.dimen.material8);

        // Keeps the spacing added between lines at 0 and sets the multiplier to 1.25, so text
        // leaves a quarter line of extra room.
        setLineSpacing(0, 1.25f);
        setPadding(padding, paddingVertical, padding, paddingVertical);
        setMinHeight(i4BkuCWkt7p.ccANDV07qV(context, R.dimen.material72));
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        setStrokeWidth(i4BkuCWkt7p.ccANDV07qV(context, R.dimen.stroke_width_button));
        setShapeAppearanceModel(builder.build());

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, new int[] {
            R.attr.isFontExtravagant
        });
        // Reads the settings from the view's own scope when it has one, and otherwise from the
        // global container.
        CoinFlipSettings coinFlipSettings = (CoinFlipSettings) (this instanceof ContextHolder
                ? ((ContextHolder) this).getScope()
                : getKoin().WxSraNmVWb3V88HqB.nRCT6ftsPuFlEjdS35gTL8ud1MK2)
                .X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(CoinFlipSettings.class), null, null);
        // The font comes from the settings registry, so it follows the configured font and not a
        // style attribute.
        android.graphics.Typeface typeface = coinFlipSettings.getFontRegistry().getTypeface(true, true);
        setTypeface(typeface);
        setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, R.animator.selection_scale_down));
        typedArray.recycle();
    }

    @Override
    public PzOPcjudmiknO6XhaComVIz getKoin() {
        return nFjejc7i45.UvjfHm8MvS8gx4fdfteH.WxSraNmVWb3V88HqB();
    }

    @Override
    public final void setLineSpacing(float f, float f2) {
        super.setLineSpacing(f, f2);
    }

    @Override
    public final void setPadding(int i, int i2, int i3, int i4) {
        super.setPadding(i, i2, i3, i4);
    }

    public static final class Companion {
        public Companion(ConstructorMarker marker) {
        }

        /**
         * Returns the title unchanged when the subtitle is null or empty. Otherwise the subtitle
         * goes on a new line at 0.857 of the size, so a 14sp title gets a 12sp subtitle.
         */
        public final CharSequence withSubtitle(CharSequence charSequence, CharSequence charSequence2) {
            if(charSequence2 == null || charSequence2.length() == 0) return charSequence;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append('\n');
            spannableStringBuilder.append(charSequence2, new RelativeSizeSpan(0.85714287f), 0);
            return spannableStringBuilder;
        }
    }
}
