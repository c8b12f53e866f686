/*
 * Koin calls this two-argument lambda with its Scope as the receiver; it resolves nine services
 * from that scope by class, with no qualifier and no parameters, and passes them to the Tracker
 * constructor in its parameter order. Nothing is cached here, so each call builds a new Tracker.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/** Builds the Tracker (the home-widget settings sheet's services) LauncherComponent resolves. */
public final class TrackerFactory extends Lambda implements Function2 {
    /**
     * The class keeps no state, so one shared instance serves every lookup.
     */
    public static final TrackerFactory INSTANCE = new TrackerFactory();

    public TrackerFactory() {
        // Declares the lambda's arity of two, matching Function2.
        super(2);
    }

    /**
     * The parameters argument is never read.
     */
    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // The arguments must stay in the constructor's order: neighbours share no type, so a swap
        // fails at the casts.
        return new Tracker(
                (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
                (ContentIndex) scope.get(Reflection.getOrCreateKotlinClass(ContentIndex.class), null, null),
                (FeedRepository) scope.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null),
                (NotificationDotsController) scope.get(Reflection.getOrCreateKotlinClass(NotificationDotsController.class), null, null),
                (FeaturePreviewManager) scope.get(Reflection.getOrCreateKotlinClass(FeaturePreviewManager.class), null, null),
                (DialogHelper) scope.get(Reflection.getOrCreateKotlinClass(DialogHelper.class), null, null),
                (WeatherManager) scope.get(Reflection.getOrCreateKotlinClass(WeatherManager.class), null, null),
                // CalendarProvider is bound under its interface CalendarEvents.
                (CalendarProvider) scope.get(Reflection.getOrCreateKotlinClass(CalendarEvents.class), null, null));
    }
}
