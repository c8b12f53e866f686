/*
 * A Koin definition function: when invoked with a Scope receiver, it returns a new
 * CalendarProvider built from thirteen scope lookups, each by class with no qualifier and no
 * parameters. DialogHelper is looked up twice, filling the second and tenth constructor slots. The
 * other eleven classes are each looked up once, from the same scope.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the CalendarProvider bound as CalendarEvents (ServiceModule); every argument is resolved
 * from the scope in constructor order.
 */
public final class CalendarEventsFactory extends Lambda implements Function2 {
    /**
     * One shared instance is enough, since invoke holds no state between calls.
     */
    public static final CalendarEventsFactory INSTANCE = new CalendarEventsFactory();

    public CalendarEventsFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        // The parameters holder is cast but never read, so any values passed at injection time do
        // not reach CalendarProvider.
        ParametersHolder params = (ParametersHolder) parameters;
        // Argument order must follow CalendarProvider's constructor slot by slot. Because the two
        // DialogHelper lookups share a type, the compiler cannot catch them being swapped. If any
        // of these classes has no definition in the scope, Koin throws here.
        return new CalendarProvider(
                (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (DialogHelper) scope.get(Reflection.getOrCreateKotlinClass(DialogHelper.class), null, null),
                (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
                (ContentIndex) scope.get(Reflection.getOrCreateKotlinClass(ContentIndex.class), null, null),
                (FeaturePreviewManager) scope.get(Reflection.getOrCreateKotlinClass(FeaturePreviewManager.class), null, null),
                (PermissionManager2) scope.get(Reflection.getOrCreateKotlinClass(PermissionManager2.class), null, null),
                (UserResolver) scope.get(Reflection.getOrCreateKotlinClass(UserResolver.class), null, null),
                (OnboardingManager) scope.get(Reflection.getOrCreateKotlinClass(OnboardingManager.class), null, null),
                (CalendarObserver) scope.get(Reflection.getOrCreateKotlinClass(CalendarObserver.class), null, null),
                (DialogHelper) scope.get(Reflection.getOrCreateKotlinClass(DialogHelper.class), null, null),
                (ComponentBundle2) scope.get(Reflection.getOrCreateKotlinClass(ComponentBundle2.class), null, null),
                (WeatherManager) scope.get(Reflection.getOrCreateKotlinClass(WeatherManager.class), null, null),
                (CoinFlipSettings) scope.get(Reflection.getOrCreateKotlinClass(CoinFlipSettings.class), null, null));
    }
}
