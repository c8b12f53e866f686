package app.di;

import android.location.Address;

import java.lang.ref.WeakReference;

/**
 * Fills a bottom sheet showing the fixed weather location, with an OK button and a change action.
 */
public final class LocationWeatherAction extends LambdaBase implements Function1 {
    public final Address $address;
    public final StringKey $coordinates;
    /**
     * Held weakly so the sheet does not keep the activity alive.
     */
    public final WeakReference<HostContext> $activityRef;
    public final WeatherManager $resolver;

    public LocationWeatherAction(Address address, WeatherManager weatherManager, StringKey stringKey, WeakReference<HostContext> weakReference) {
        super(1);
        this.$address = address;
        this.$resolver = weatherManager;
        this.$coordinates = stringKey;
        this.$activityRef = weakReference;
    }

    @Override
    public Object invoke(Object obj) {
        UiController bottomSheetBuilder = (UiController) obj;
        String formatCoordinates;
        bottomSheetBuilder.setIconRes(dralalio.launcher.R.string.weather_location_fixed);
        bottomSheetBuilder.clearSelection("WEATHER_LOCATION");
        Address address = this.$address;
        // Fall back to the formatted coordinates when no address line is available
        if (address == null || (formatCoordinates = address.getAddressLine(0)) == null) {
            // getAddressLine(0) can be null even when an address exists, so the formatted
            // coordinates are the fallback.
            formatCoordinates = this.$resolver.formatCoordinates(this.$coordinates);
        }
        UiController.Defaults.setMessage(bottomSheetBuilder, formatCoordinates, false, 2, null);
        // The trailing 6 and null are passed unchanged together with the explicit arguments.
        UiController.Defaults.addButton(bottomSheetBuilder, dralalio.launcher.R.string.button_okay, 0, false, true, new LocationEditAction(this.$address, this.$resolver, this.$coordinates, null), 6, null);
        bottomSheetBuilder.setPositiveButton(new LocationChangeAction(this.$resolver, this.$activityRef, null));
        return UnitObject.instance;
    }
}
