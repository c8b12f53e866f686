/*
 * Fills in a weather-location dialog when called as a one-argument Kotlin function on a
 * DialogSpec. The title depends on whether the location is fixed. It then clears the
 * "WEATHER_LOCATION" selection, sets a message, and adds an okay button and a choose-manually
 * negative button. Both buttons get action objects that share this prompt's settings and weak host
 * reference.
 */
package app.di;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WeatherLocationPrompt extends Lambda<Unit>
implements Function1<DialogSpec, Unit> {
    public final boolean isFixedLocation;
    public final WeatherManager settings;
    public final WeakReference<BaseLauncherActivity> hostRef;

    public WeatherLocationPrompt(boolean isFixedLocation, WeatherManager settings,
                                 WeakReference<BaseLauncherActivity> hostRef) {
        // Arity 1 matches the single DialogSpec parameter that invoke accepts.
        super(1);
        this.isFixedLocation = isFixedLocation;
        this.settings = settings;
        this.hostRef = hostRef;
    }

    @Override
    public Unit invoke(DialogSpec arg) {
        DialogSpec dialog = arg;
        boolean fixedLocation = this.isFixedLocation;
        // For example, isFixedLocation true picks weather_location_fixed, and false picks the
        // plain weather_location title.
        int labelRes = fixedLocation ? dralalio.launcher.R.string.weather_location_fixed : dralalio.launcher.R.string.weather_location;
        dialog.setTitleRes(labelRes);
        dialog.clearSelection("WEATHER_LOCATION");
        dialog.setMessageRes(
                dralalio.launcher.R.string.weather_location_fixed_message,
                false
        );
        // The okay action also gets the fixed-location flag, while the manual-choice action below
        // gets only the settings and host.
        dialog.addButton(
                dralalio.launcher.R.string.button_okay,
                0,
                false,
                false,
                new ManualLocationAction(
                        this.settings,
                        this.hostRef,
                        this.isFixedLocation,
                        null
                )
        );
        dialog.setNegativeButton(
                dralalio.launcher.R.string.weather_location_fixed_choose_manually,
                new ChooseManuallyAction(
                        this.settings,
                        this.hostRef,
                        null
                )
        );
        return Unit.INSTANCE;
    }
}
