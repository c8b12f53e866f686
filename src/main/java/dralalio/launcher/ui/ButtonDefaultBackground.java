/*
 * Sets up a MaterialButton with a fixed look in its constructor: fully rounded corners, padding,
 * minimum height, centred text, stroke width, a scale-down state animator and a typeface taken
 * from settings. The settings object is resolved from the global Koin container through getKoin,
 * so Koin has to be started before any of these buttons is inflated. The companion's withSubtitle
 * builds two-line button text whose second line is drawn smaller.
 */
package dralalio.launcher.ui;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;

import app.di.CoinFlipSettings;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;

import dralalio.launcher.R;

import com.google.android.material.button.MaterialButton;

public class ButtonDefaultBackground extends MaterialButton implements KoinComponent {
    public static final Companion Companion = new Companion(null);

    public ButtonDefaultBackground(Context context, AttributeSet attributeSet) {
        // Delegates with 0 as the default style attribute.
        this(context, attributeSet, 0);
    }

    public ButtonDefaultBackground(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);

        float cornerRadius = getResources().getDimension(R.dimen.corner_radius_xxl);
        ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder();
        // Rounds all four corners with the same extra-large radius.
        builder.setAllCorners(CornerFamily.ROUNDED, cornerRadius);

        int padding = context.getResources().getDimensionPixelSize(R.dimen.material32);
        int paddingVertical = context.getResources().getDimensionPixelSize(R.dimen.material8);

        // Adds no extra spacing and uses a 1.25 multiplier, so each line is a quarter taller than
        // the font's line height.
        setLineSpacing(0, 1.25f);
        setPadding(padding, paddingVertical, padding, paddingVertical);
        setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.material72));
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.stroke_width_button));
        setShapeAppearanceModel(builder.build());

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, new int[] {
            R.attr.isFontExtravagant
        });
        // Uses its own scope only if this object is a KoinScopeComponent; otherwise
        // CoinFlipSettings comes from the root scope of the global container.
        CoinFlipSettings coinFlipSettings = (CoinFlipSettings) ((Object) this instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope()
                : getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(CoinFlipSettings.class), null, null);
        android.graphics.Typeface typeface = coinFlipSettings.getFontSet().resolveTypeface(true, true);
        setTypeface(typeface);
        // Attaches a state-driven animator loaded from resources that reacts to pressed or
        // selected states.
        setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, R.animator.selection_scale_down));
        typedArray.recycle();
    }

    @Override
    public Koin getKoin() {
        // Returns the global Koin instance, which exists only after Koin has been started.
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public final void setLineSpacing(float f, float f2) {
        // Being final, this cannot be overridden, so the constructor's call never runs subclass
        // code before that subclass is initialised.
        super.setLineSpacing(f, f2);
    }

    @Override
    public final void setPadding(int i, int i2, int i3, int i4) {
        // Final for the same reason as setLineSpacing: the constructor calls it.
        super.setPadding(i, i2, i3, i4);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Returns the first argument unchanged when the subtitle is null or empty; otherwise the
         * subtitle goes on a new line.
         */
        public final CharSequence withSubtitle(CharSequence charSequence, CharSequence charSequence2) {
            if(charSequence2 == null || charSequence2.length() == 0) return charSequence;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append('\n');
            // The span scales only the subtitle; at 0.85714287 a 14sp title gives a 12sp subtitle.
            spannableStringBuilder.append(charSequence2, new RelativeSizeSpan(0.85714287f), 0);
            return spannableStringBuilder;
        }
    }
}
