package app.di;

import android.content.Context;

import dralalio.launcher.savesystem.Database;

/**
 * Builds a DatabaseBackedService from eleven scope lookups; any type without a binding makes
 * creation fail, so adding a constructor argument needs a matching registration.
 */
public final class DatabaseBackedFactory extends LambdaBase implements TwoArgFunction {
    public static final DatabaseBackedFactory INSTANCE = new DatabaseBackedFactory();

    public DatabaseBackedFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        Scope2 scope = (Scope2)param1;
        InjectionParameters parameters = (InjectionParameters)param2;
        // Arguments are passed in constructor order, and that order must match the
        // DatabaseBackedService constructor exactly because several neighbouring types could be
        // swapped by mistake. Each lookup is unqualified, with null for both qualifier and
        // parameters.
        return new DatabaseBackedService((FeatureFlags3)scope.get(KotlinClasses.kotlinClassOf(FeatureFlags3.class), null, null), (UserResolver)scope.get(KotlinClasses.kotlinClassOf(UserResolver.class), null, null), (Database)scope.get(KotlinClasses.kotlinClassOf(Database.class), null, null), (EventTracker)scope.get(KotlinClasses.kotlinClassOf(EventTracker.class), null, null), (Context)scope.get(KotlinClasses.kotlinClassOf(Context.class), null, null), (UsageAnalyticsManager)scope.get(KotlinClasses.kotlinClassOf(UsageAnalyticsManager.class), null, null), (ActivityHooks)scope.get(KotlinClasses.kotlinClassOf(ActivityHooks.class), null, null), (CoinFlipSettings)scope.get(KotlinClasses.kotlinClassOf(CoinFlipSettings.class), null, null), (CalendarObserver)scope.get(KotlinClasses.kotlinClassOf(CalendarObserver.class), null, null), (Clock)scope.get(KotlinClasses.kotlinClassOf(Clock.class), null, null), (CacheKeyMapper)scope.get(KotlinClasses.kotlinClassOf(CacheKeyMapper.class), null, null));
    }
}
