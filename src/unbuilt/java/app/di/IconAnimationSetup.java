package app.di;

import com.airbnb.lottie.LottieAnimationView;

public final class IconAnimationSetup extends Lambda implements Function1 {
    public static final IconAnimationSetup INSTANCE = new IconAnimationSetup();

    public IconAnimationSetup() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a LottieAnimationView, or the cast throws ClassCastException.
        LottieAnimationView lottieAnimationView = (LottieAnimationView) obj;
        GradientColors gradientColors = new GradientColors(5);
        // Index 0 is read once because both Squircle and Checkmark use it.
        int firstColor = gradientColors.colorAt(lottieAnimationView.getContext(), 0).isDarkTheme;
        AppUtils.addColorFilterForKey(lottieAnimationView, "Squircle", firstColor);
        AppUtils.addColorFilterForKey(lottieAnimationView, "Pen", gradientColors.colorAt(lottieAnimationView.getContext(), 4).isDarkTheme);
        AppUtils.addColorFilterForKey(lottieAnimationView, "Hexagon", gradientColors.colorAt(lottieAnimationView.getContext(), 1).isDarkTheme);
        AppUtils.addColorFilterForKey(lottieAnimationView, "Circle", gradientColors.colorAt(lottieAnimationView.getContext(), 2).isDarkTheme);
        AppUtils.addColorFilterForKey(lottieAnimationView, "ZigZag", gradientColors.colorAt(lottieAnimationView.getContext(), 3).isDarkTheme);
        // PenBackground takes the theme's backgroundColor attribute, not a gradient color, so it
        // changes with the theme.
        AppUtils.addColorFilterForKey(lottieAnimationView, "PenBackground", ThemeColors.resolveAttrColor(lottieAnimationView.getContext(), dralalio.launcher.R.attr.backgroundColor, null, false, 6));
        AppUtils.addColorFilterForKey(lottieAnimationView, "Checkmark", firstColor);
        return UnitObject.instance;
    }
}
