package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/** Resolves its dependencies from the scope and creates {@link AppSettings}. */
public final class AppSettingsDefinition extends Lambda2 implements BinaryFunction {
    /**
     * Shared stateless instance; the definition holds no per-call state, so one object can serve
     * every resolution.
     */
    public static final AppSettingsDefinition INSTANCE = new AppSettingsDefinition();

    public AppSettingsDefinition() {
        // The 2 is the arity, matching the receiver and parameters arguments of invoke.
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        // The receiver must be a Scope2 or the cast throws ClassCastException.
        Scope2 $this$singleOf = (Scope2) receiver;
        DefinitionParams it = (DefinitionParams) parameters;
        // Arguments are resolved in constructor order; each get is keyed by class with no
        // qualifier, so one binding per type must exist in the scope.
        return new AppSettings(
                (SharedPreferences) $this$singleOf.get(ClassLookup.getOrCreateKotlinClass(SharedPreferences.class), null, null),
                (AppScope) $this$singleOf.get(ClassLookup.getOrCreateKotlinClass(AppScope.class), null, null),
                (Clock) $this$singleOf.get(ClassLookup.getOrCreateKotlinClass(Clock.class), null, null),
                (UserResolver) $this$singleOf.get(ClassLookup.getOrCreateKotlinClass(UserResolver.class), null, null),
                (CalendarObserver) $this$singleOf.get(ClassLookup.getOrCreateKotlinClass(CalendarObserver.class), null, null),
                (ActivityDao) $this$singleOf.get(ClassLookup.getOrCreateKotlinClass(ActivityDao.class), null, null),
                (Dispatcher) $this$singleOf.get(ClassLookup.getOrCreateKotlinClass(Dispatcher.class), null, null),
                (DeviceInfo) $this$singleOf.get(ClassLookup.getOrCreateKotlinClass(DeviceInfo.class), null, null),
                (Context) $this$singleOf.get(ClassLookup.getOrCreateKotlinClass(Context.class), null, null),
                (CrashReporter) $this$singleOf.get(ClassLookup.getOrCreateKotlinClass(CrashReporter.class), null, null)
        );
    }
}
