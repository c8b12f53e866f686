/*
 * Builds an AppSettings2 through a two-argument Kotlin function whose arguments are a Koin Scope
 * and a ParametersHolder. Each of the ten constructor arguments is looked up in that scope by
 * type, with no qualifier and no parameters. The new object is returned as a plain Object.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;
import android.content.SharedPreferences;

/** Resolves its dependencies from the scope and creates {@link AppSettings}. */
public final class AppSettingsDefinition extends Lambda implements Function2 {
    /**
     * A single shared instance serves every call, since the class holds no fields.
     */
    public static final AppSettingsDefinition INSTANCE = new AppSettingsDefinition();

    public AppSettingsDefinition() {
        // Arity 2 tells the Kotlin Lambda base that invoke takes two arguments.
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        // The receiver must be a Scope or the cast throws ClassCastException.
        Scope $this$singleOf = (Scope) receiver;
        // No constructor argument is taken from the holder, and a null holder still passes this
        // cast.
        ParametersHolder it = (ParametersHolder) parameters;
        // The lookups run left to right in constructor order, and each first turns the Java class
        // into the KClass that Koin's get expects. If any type has no binding, get throws and no
        // object is built.
        return new AppSettings2(
                (SharedPreferences) $this$singleOf.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
                (CoroutineScope) $this$singleOf.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
                (FeedRepository) $this$singleOf.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null),
                (UserResolver) $this$singleOf.get(Reflection.getOrCreateKotlinClass(UserResolver.class), null, null),
                (CalendarObserver) $this$singleOf.get(Reflection.getOrCreateKotlinClass(CalendarObserver.class), null, null),
                (ActivityDao) $this$singleOf.get(Reflection.getOrCreateKotlinClass(ActivityDao.class), null, null),
                (Dispatcher) $this$singleOf.get(Reflection.getOrCreateKotlinClass(Dispatcher.class), null, null),
                (DeviceInfo) $this$singleOf.get(Reflection.getOrCreateKotlinClass(DeviceInfo.class), null, null),
                (Context) $this$singleOf.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (WallpaperScreen) $this$singleOf.get(Reflection.getOrCreateKotlinClass(WallpaperScreen.class), null, null)
        );
    }
}
