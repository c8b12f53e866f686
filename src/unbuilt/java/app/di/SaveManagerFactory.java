package app.di;

import android.content.Context;

import dralalio.launcher.savesystem.Database;

/**
 * Factory lambda that resolves its dependencies from a scope.
 */
public final class SaveManagerFactory extends LambdaBase implements TwoArgFunction {
    public static final SaveManagerFactory INSTANCE = new SaveManagerFactory();
    public SaveManagerFactory() { super(2); }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        Scope2 scope = (Scope2) arg0;
        // Parameters are unused; construction depends only on what the scope can resolve.
        ParametersHolder2 params = (ParametersHolder2) arg1;
        // Twelve dependencies resolved in constructor order; reordering these lines changes which
        // argument each value fills, and the casts catch only mismatched types.
        return new AppComponent(
            (AppScope) scope.get(KClassLookup.of(AppScope.class), null, null),
            (FeatureFlags3) scope.get(KClassLookup.of(FeatureFlags3.class), null, null),
            (UserResolver) scope.get(KClassLookup.of(UserResolver.class), null, null),
            (Database) scope.get(KClassLookup.of(Database.class), null, null),
            (SettingsRepository) scope.get(KClassLookup.of(SettingsRepository.class), null, null),
            (Context) scope.get(KClassLookup.of(Context.class), null, null),
            (UsageAnalyticsManager) scope.get(KClassLookup.of(UsageAnalyticsManager.class), null, null),
            (ActivityHooks) scope.get(KClassLookup.of(ActivityHooks.class), null, null),
            (CoinFlipSettings) scope.get(KClassLookup.of(CoinFlipSettings.class), null, null),
            (CalendarObserver) scope.get(KClassLookup.of(CalendarObserver.class), null, null),
            (Clock) scope.get(KClassLookup.of(Clock.class), null, null),
            (CacheKeyMapper) scope.get(KClassLookup.of(CacheKeyMapper.class), null, null)
        );
    }
}
