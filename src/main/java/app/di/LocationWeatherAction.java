/*
 * Fills in a dialog that reports the fixed weather location. It sets the title and message, clears
 * the selection under the WEATHER_LOCATION key, and attaches two actions. The okay button gets the
 * address, resolver and coordinates, and the positive-button action gets the resolver and the
 * activity reference.
 */
package app.di;

import android.location.Address;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LocationWeatherAction extends Lambda<Unit> implements Function1<DialogSpec, Unit> {
    public final Address $address;
    public final LatLngPoint $coordinates;
    /**
     * The activity is held weakly and handed on as it is, so this action keeps no strong reference
     * to the activity.
     */
    public final WeakReference<BaseLauncherActivity> $activityRef;
    public final WeatherManager $resolver;

    public LocationWeatherAction(Address address, WeatherManager weatherManager, LatLngPoint stringKey, WeakReference<BaseLauncherActivity> weakReference) {
        super(1);
        this.$address = address;
        this.$resolver = weatherManager;
        this.$coordinates = stringKey;
        this.$activityRef = weakReference;
    }

    @Override
    public Unit invoke(DialogSpec obj) {
        DialogSpec bottomSheetBuilder = obj;
        String formatCoordinates;
        bottomSheetBuilder.setTitleRes(dralalio.launcher.R.string.weather_location_fixed);
        bottomSheetBuilder.clearSelection("WEATHER_LOCATION");
        Address address = this.$address;
        // Fall back to the formatted coordinates when no address line is available
        if (address == null || (formatCoordinates = address.getAddressLine(0)) == null) {
            // For example, a null address, or one whose first line is null, shows the resolver's
            // text for the stored coordinates instead.
            formatCoordinates = this.$resolver.formatCoordinates(this.$coordinates);
        }
        bottomSheetBuilder.setMessage(formatCoordinates, false);
        bottomSheetBuilder.addButton(dralalio.launcher.R.string.button_okay, 0, false, true, new LocationEditAction(this.$address, this.$resolver, this.$coordinates, null));
        bottomSheetBuilder.setPositiveButton(new LocationChangeAction(this.$resolver, this.$activityRef, null));
        return Unit.INSTANCE;
    }
}
