package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;

import dralalio.launcher.savesystem.Database;

/**
 * Builds a ServiceTypeA from eleven scope lookups; any type without a binding makes
 * creation fail, so adding a constructor argument needs a matching registration.
 */
public final class DatabaseBackedFactory extends Lambda implements Function2 {
    public static final DatabaseBackedFactory INSTANCE = new DatabaseBackedFactory();

    public DatabaseBackedFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        Scope scope = (Scope)param1;
        ParametersHolder parameters = (ParametersHolder)param2;
        // Arguments are passed in constructor order, and that order must match the
        // ServiceTypeA constructor exactly because several neighbouring types could be
        // swapped by mistake. Each lookup is unqualified, with null for both qualifier and
        // parameters.
        return new ServiceTypeA((RemoteConfig)scope.get(Reflection.getOrCreateKotlinClass(RemoteConfig.class), null, null), (UserResolver)scope.get(Reflection.getOrCreateKotlinClass(UserResolver.class), null, null), (Database)scope.get(Reflection.getOrCreateKotlinClass(Database.class), null, null), (AnalyticsLogger)scope.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null), (Context)scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (UsageAnalyticsManager)scope.get(Reflection.getOrCreateKotlinClass(UsageAnalyticsManager.class), null, null), (ActivityHooks)scope.get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null), (CoinFlipSettings)scope.get(Reflection.getOrCreateKotlinClass(CoinFlipSettings.class), null, null), (CalendarObserver)scope.get(Reflection.getOrCreateKotlinClass(CalendarObserver.class), null, null), (FeedRepository)scope.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null), (CacheKeyMapper)scope.get(Reflection.getOrCreateKotlinClass(CacheKeyMapper.class), null, null));
    }
}
