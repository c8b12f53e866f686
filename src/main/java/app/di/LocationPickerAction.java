/*
 * Sets up a location-entry dialog. When invoked with a DialogSpec, it sets the title, clears the
 * WEATHER_LOCATION selection and marks the dialog as loading. It then opens a text input whose
 * result goes to a LocationPickListener. That listener is built from the held weather source and
 * activity reference.
 */
package app.di;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dralalio.launcher.R;

import java.lang.ref.WeakReference;

public final class LocationPickerAction extends Lambda<Unit> implements Function1<DialogSpec, Unit> {
    public final WeakReference<BaseLauncherActivity> targetRef;
    public final WeatherManager dataSource;

    public LocationPickerAction(WeatherManager dataSource, WeakReference<BaseLauncherActivity> reference) {
        // Arity 1 for the Kotlin Lambda base, matching invoke's single DialogSpec argument.
        super(1);
        this.dataSource = dataSource;
        this.targetRef = reference;
    }

    @Override
    public Unit invoke(DialogSpec obj) {
        DialogSpec dialogBuilder = obj;
        dialogBuilder.setTitleRes(R.string.weather_location_fixed);
        dialogBuilder.clearSelection("WEATHER_LOCATION");
        dialogBuilder.setLoading(true);
        Context context = dialogBuilder.getContext();
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_location_on_24dp);
        dialogBuilder.showInputDialog(null, "", dialogBuilder.getContext().getString(R.string.weather_location_your_city_or_address),
                drawable, 113,
                true, null, new LocationPickListener(dataSource, targetRef),
                null);
        return Unit.INSTANCE;
    }
}
