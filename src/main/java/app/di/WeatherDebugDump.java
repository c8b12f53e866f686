/*
 * Fills a debug dialog with how long ago the weather location was last saved. It resolves
 * WeatherManager through Koin, reads the saved timestamp from its preferences and subtracts it
 * from the current time. It then formats the gap as whole hours plus leftover minutes, using
 * plural resources.
 */
package app.di;

import android.content.Context;
import android.content.res.Resources;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;

public final class WeatherDebugDump extends Lambda implements Function1 {

    public final DebugCommandHandler repository;

    public WeatherDebugDump(DebugCommandHandler repository) {
        super(1);
        this.repository = repository;
    }

    @Override
    public Object invoke(Object value) {
        final DialogSpec simpleDialog = (DialogSpec) value;
        simpleDialog.setTitle("Weather debug data");

        // Looks MapHost up in the component's own scope, or in the root scope when it has none.
        final long diff = System.currentTimeMillis() - ((WeatherManager) ((Object) repository instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) repository).getScope()
                : repository.getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(WeatherManager.class), null, null)).preferences.getLong("dralalio.launcher.key.WEATHER_LOCATION_TIMESTAMP", 0);

        Context context = simpleDialog.getContext();

        // Example: a diff of 5,400,000 ms gives 1 hour, and (5,400,000 % 3,600,000) / 60,000 = 30
        // minutes. If no timestamp is stored, the default 0 makes diff the whole current epoch
        // time, so the hour count is very large.
        int hours = (int) (diff / (1000 * 60 * 60));
        int minutes = (int) ((diff % (1000 * 60 * 60)) / (1000 * 60));

        Resources res = context.getResources();
        // The same count both picks the plural form and fills the format argument.
        String hoursText = res.getQuantityString(dralalio.launcher.R.plurals.duration_hours_shortest, hours, hours);
        String minutesText = res.getQuantityString(dralalio.launcher.R.plurals.duration_minutes_shortest, minutes, minutes);

        String message = "Location was updated " + hoursText + ' ' + minutesText + " ago.";
        simpleDialog.setMessage(message, false);

        return Unit.INSTANCE;
    }
}
