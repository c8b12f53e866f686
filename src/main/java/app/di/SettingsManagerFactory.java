package app.di;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Builds AppCoordinator from twenty-four scoped dependencies, the widest graph in this module;
 * creating it forces every listed binding to resolve, so one missing definition makes the
 * coordinator fail to start.
 */
public final class SettingsManagerFactory extends Lambda implements Function2 {
    public static final SettingsManagerFactory INSTANCE = new SettingsManagerFactory();

    public SettingsManagerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder params = (ParametersHolder) obj2;
        // Arguments follow the constructor's order; swapping two of the same type would compile
        // yet mis-wire silently. ConflictResolver, IconCache, CoroutineScope and SharedPreferences
        // are shared unqualified bindings also used by other factories here. Each get passes null
        // qualifier and null parameters, so the caller's params are never forwarded.
        return new AppCoordinator((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (ConflictResolver) scope.get(Reflection.getOrCreateKotlinClass(ConflictResolver.class), null, null), (DefaultLauncherChecker) scope.get(Reflection.getOrCreateKotlinClass(DefaultLauncherChecker.class), null, null), (AppConfig) scope.get(Reflection.getOrCreateKotlinClass(AppConfig.class), null, null), (FeedRepository) scope.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null), (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (Analytics) scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null), (CacheKeyMapper) scope.get(Reflection.getOrCreateKotlinClass(CacheKeyMapper.class), null, null), (PageDao) scope.get(Reflection.getOrCreateKotlinClass(PageDao.class), null, null), (FileIndex) scope.get(Reflection.getOrCreateKotlinClass(FileIndex.class), null, null), (IconFetcher) scope.get(Reflection.getOrCreateKotlinClass(IconFetcher.class), null, null), (ThemeProvider) scope.get(Reflection.getOrCreateKotlinClass(ThemeProvider.class), null, null), (ComponentTriple) scope.get(Reflection.getOrCreateKotlinClass(ComponentTriple.class), null, null), (LayoutProvider) scope.get(Reflection.getOrCreateKotlinClass(LayoutProvider.class), null, null), (StorageServices) scope.get(Reflection.getOrCreateKotlinClass(StorageServices.class), null, null), (Pair2) scope.get(Reflection.getOrCreateKotlinClass(Pair2.class), null, null), (WidgetCatalog) scope.get(Reflection.getOrCreateKotlinClass(WidgetCatalog.class), null, null), (IconLoader) scope.get(Reflection.getOrCreateKotlinClass(IconLoader.class), null, null), (FeedRepository) scope.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null), (IconAssistantSettings) scope.get(Reflection.getOrCreateKotlinClass(IconAssistantSettings.class), null, null), (WidgetService) scope.get(Reflection.getOrCreateKotlinClass(WidgetService.class), null, null), (ClipboardStore) scope.get(Reflection.getOrCreateKotlinClass(ClipboardStore.class), null, null), (SystemEventReceiver) scope.get(Reflection.getOrCreateKotlinClass(SystemEventReceiver.class), null, null));
    }
}
