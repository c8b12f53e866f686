/*
 * Koin definition that builds an AppComponent from twelve dependencies, each looked up in the
 * calling scope by its type with no qualifier or parameters. The lookups run in argument order, so
 * the first type with no registration makes Koin throw, later ones are never tried and nothing is
 * built. Whether each instance is shared depends on how that type is registered.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;

import dralalio.launcher.savesystem.Database;

/**
 * Factory lambda that resolves its dependencies from a scope.
 */
public final class SaveManagerFactory extends Lambda implements Function2 {
    public static final SaveManagerFactory INSTANCE = new SaveManagerFactory();
    public SaveManagerFactory() { super(2); }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        Scope scope = (Scope) arg0;
        ParametersHolder params = (ParametersHolder) arg1;
        // Arguments follow the AppComponent constructor's parameter order, so adding or reordering
        // a constructor parameter needs a matching scope.get in the same position here. The
        // Database resolved here is the same registration the Database-reading definitions in this
        // package use.
        return new AppComponent(
            (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
            (RemoteConfig) scope.get(Reflection.getOrCreateKotlinClass(RemoteConfig.class), null, null),
            (AppConfig) scope.get(Reflection.getOrCreateKotlinClass(AppConfig.class), null, null),
            (Database) scope.get(Reflection.getOrCreateKotlinClass(Database.class), null, null),
            (DialogHelper) scope.get(Reflection.getOrCreateKotlinClass(DialogHelper.class), null, null),
            (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
            (UsageAnalyticsManager) scope.get(Reflection.getOrCreateKotlinClass(UsageAnalyticsManager.class), null, null),
            (ActivityHooks) scope.get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null),
            (CoinFlipSettings) scope.get(Reflection.getOrCreateKotlinClass(CoinFlipSettings.class), null, null),
            (CalendarObserver) scope.get(Reflection.getOrCreateKotlinClass(CalendarObserver.class), null, null),
            (FeedRepository) scope.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null),
            (CacheKeyMapper) scope.get(Reflection.getOrCreateKotlinClass(CacheKeyMapper.class), null, null)
        );
    }
}
