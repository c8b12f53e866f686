/*
 * Singleton one-argument Kotlin function that recolors named layers of a LottieAnimationView from
 * a five-color GradientColors set and the theme's background color, then returns Unit;
 * BooleanProvider attaches it to its 600 entry.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.color.MaterialColors;

public final class IconAnimationSetup extends Lambda implements Function1 {
    public static final IconAnimationSetup INSTANCE = new IconAnimationSetup();

    public IconAnimationSetup() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a LottieAnimationView; anything else throws ClassCastException.
        LottieAnimationView lottieAnimationView = (LottieAnimationView) obj;
        // Palette indices map as follows: 0 to Squircle and Checkmark, 1 to Hexagon, 2 to Circle,
        // 3 to ZigZag and 4 to Pen. Each tint is the isDarkTheme value that colorAt returns for
        // that index.
        GradientColors gradientColors = new GradientColors(5);
        int firstColor = gradientColors.colorAt(lottieAnimationView.getContext(), 0).isDarkTheme;
        AppUtils.addColorFilterForKey(lottieAnimationView, "Squircle", firstColor);
        AppUtils.addColorFilterForKey(lottieAnimationView, "Pen", gradientColors.colorAt(lottieAnimationView.getContext(), 4).isDarkTheme);
        AppUtils.addColorFilterForKey(lottieAnimationView, "Hexagon", gradientColors.colorAt(lottieAnimationView.getContext(), 1).isDarkTheme);
        AppUtils.addColorFilterForKey(lottieAnimationView, "Circle", gradientColors.colorAt(lottieAnimationView.getContext(), 2).isDarkTheme);
        AppUtils.addColorFilterForKey(lottieAnimationView, "ZigZag", gradientColors.colorAt(lottieAnimationView.getContext(), 3).isDarkTheme);
        AppUtils.addColorFilterForKey(lottieAnimationView, "PenBackground", MaterialColors.getColor(lottieAnimationView, dralalio.launcher.R.attr.backgroundColor));
        AppUtils.addColorFilterForKey(lottieAnimationView, "Checkmark", firstColor);
        return Unit.INSTANCE;
    }
}
