/*
 * Builds a CommandBus for Koin out of five scope lookups: NotificationDotsController, AppConfig,
 * CoinFlipSettings, IconShapeManager and HistoryStore. The ParametersHolder argument is ignored.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class RepositoryFactory extends Lambda<CommandBus> implements Function2<Scope, ParametersHolder, CommandBus> {
    public static final RepositoryFactory INSTANCE = new RepositoryFactory();

    public RepositoryFactory() {
        // Arity 2 covers the Scope and ParametersHolder arguments.
        super(2);
    }

    @Override
    public final CommandBus invoke(Scope scope2, ParametersHolder parametersHolder) {
        // Arguments resolve in constructor order, so a missing HistoryStore definition surfaces
        // only after the four earlier types have been obtained.
        return new CommandBus((NotificationDotsController) scope2.get(Reflection.getOrCreateKotlinClass(NotificationDotsController.class), null, null), (AppConfig) scope2.get(Reflection.getOrCreateKotlinClass(AppConfig.class), null, null), (CoinFlipSettings) scope2.get(Reflection.getOrCreateKotlinClass(CoinFlipSettings.class), null, null), (IconShapeManager) scope2.get(Reflection.getOrCreateKotlinClass(IconShapeManager.class), null, null), (HistoryStore) scope2.get(Reflection.getOrCreateKotlinClass(HistoryStore.class), null, null));
    }
}
