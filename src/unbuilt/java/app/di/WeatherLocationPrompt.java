package app.di;

import java.lang.ref.WeakReference;

/**
 * Dialog builder run with a DialogController. The fixed-location flag picks the label string and
 * is passed on to the positive action.
 */
public final class WeatherLocationPrompt extends LambdaBase
implements Function1 {
    public final boolean isFixedLocation;
    public final WeatherManager settings;
    /**
     * Held weakly so the button actions do not by themselves keep the activity reachable.
     */
    public final WeakReference<BaseLauncherActivity> hostRef;

    public WeatherLocationPrompt(boolean isFixedLocation, WeatherManager settings,
                                 WeakReference<BaseLauncherActivity> hostRef) {
        super(1);
        this.isFixedLocation = isFixedLocation;
        this.settings = settings;
        this.hostRef = hostRef;
    }

    @Override
    public Object invoke(Object arg) {
        DialogController dialog = (DialogController)arg;
        boolean fixedLocation = this.isFixedLocation;
        // Chooses between the fixed and non-fixed location strings.
        int labelRes = fixedLocation ? dralalio.launcher.R.string.weather_location_fixed : dralalio.launcher.R.string.weather_location;
        dialog.setIconRes(labelRes);
        dialog.clearSelection("WEATHER_LOCATION");
        DialogController.UiControllerDefaults.setProgress(
                dialog,
                dralalio.launcher.R.string.weather_location_fixed_message,
                false,
                2,
                null
        );
        // The OK action receives the same settings, host reference and flag as this builder.
        DialogController.UiControllerDefaults.setButtonWithAction(
                dialog,
                dralalio.launcher.R.string.button_okay,
                0,
                false,
                false,
                new ManualLocationAction(
                        this.settings,
                        this.hostRef,
                        this.isFixedLocation,
                        null
                ),
                14,
                null
        );
        // The negative button offers manual choice and receives only settings and the host
        // reference.
        dialog.setNegativeButton(
                dralalio.launcher.R.string.weather_location_fixed_choose_manually,
                new ChooseManuallyAction(
                        this.settings,
                        this.hostRef,
                        null
                )
        );
        return UnitObject.instance;
    }
}
