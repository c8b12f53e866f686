package app.di;

import android.content.Context;
import android.content.res.Resources;

/**
 * Builds a debug dialog showing how long ago the weather location was stored.
 */
public final class WeatherDebugDump extends LambdaBase implements Function1 {

    public final PurchaseRepository repository;

    public WeatherDebugDump(PurchaseRepository repository) {
        super(1);
        this.repository = repository;
    }

    @Override
    public Object invoke(Object value) {
        final DialogBuilder simpleDialog = (DialogBuilder) value;
        simpleDialog.setTitle("Weather debug data");

        // Looks MapHost up in the component's own scope, or in the root scope when it has none.
        final long diff = System.currentTimeMillis() - ((MapHost) ((Object) repository instanceof ScopedComponent
                ? ((ScopedComponent) (Object) repository).getScope()
                : repository.getKoin().scopeRegistry.rootScope)
                .get(ClassRefs.of(MapHost.class), null, null)).preferences.getLong("dralalio.launcher.key.WEATHER_LOCATION_TIMESTAMP", 0);

        Context context = simpleDialog.getContext();

        // Example: diff 5,400,000 ms gives 1 hour and 30 minutes.
        int hours = (int) (diff / (1000 * 60 * 60));
        // Minutes are the remainder after whole hours, so always 0 to 59 for non-negative diff.
        int minutes = (int) ((diff % (1000 * 60 * 60)) / (1000 * 60));

        Resources res = context.getResources();
        // Count is passed twice: once to pick the plural form, once as the format argument.
        String hoursText = res.getQuantityString(dralalio.launcher.R.plurals.duration_hours_shortest, hours, hours);
        String minutesText = res.getQuantityString(dralalio.launcher.R.plurals.duration_minutes_shortest, minutes, minutes);

        String message = "Location was updated " + hoursText + ' ' + minutesText + " ago.";
        DialogBuilder.UiControllerDefaults.setMessage(simpleDialog, message, false, 2, null);

        return UnitObject.instance;
    }
}
