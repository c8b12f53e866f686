/*
 * Koin definition that constructs the coordinator with twenty-four constructor arguments:
 * twenty-two come from scope lookups by class, and two are fresh FolderHints objects created on
 * every invoke instead of being taken from Koin. Arguments resolve left to right, so the first
 * binding Koin cannot find throws and the remaining lookups never run.
 */
package app.di;

import b.FolderHints;
import b.ShortcutManager;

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
 * (The coordinator is b/ShortcutManager, the ItemFactory binding; the types are those bound for its
 * parameters, and the folder tip and suggestions, FolderHints, are made here.)
 */
public final class SettingsManagerFactory extends Lambda implements Function2 {
    /**
     * Holds no fields, so this one instance serves every invoke call.
     */
    public static final SettingsManagerFactory INSTANCE = new SettingsManagerFactory();

    public SettingsManagerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        // The parameters are cast but never read, so injection parameters supplied by a caller
        // have no effect on what is built.
        ParametersHolder params = (ParametersHolder) obj2;
        // FeedRepository (positions 6 and 22), FileIndex (11 and 12) and ItemLaunchHolder (13 and
        // 15) are each requested twice without a qualifier, so both lookups hit the same binding;
        // for a Koin single they yield the same object, for a factory two separate ones. The two
        // FolderHints at positions 21 and 23 are always distinct, unshared instances.
        return new ShortcutManager((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (ActivityHooks) scope.get(Reflection.getOrCreateKotlinClass(ActivityHooks.class), null, null), (Clock2) scope.get(Reflection.getOrCreateKotlinClass(Clock2.class), null, null), (AppConfig) scope.get(Reflection.getOrCreateKotlinClass(AppConfig.class), null, null), (FeedRepository) scope.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null), (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (Analytics) scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null), (CacheKeyMapper) scope.get(Reflection.getOrCreateKotlinClass(CacheKeyMapper.class), null, null), (PageDao) scope.get(Reflection.getOrCreateKotlinClass(PageDao.class), null, null), (FileIndex) scope.get(Reflection.getOrCreateKotlinClass(FileIndex.class), null, null), (FileIndex) scope.get(Reflection.getOrCreateKotlinClass(FileIndex.class), null, null), (ItemLaunchHolder) scope.get(Reflection.getOrCreateKotlinClass(ItemLaunchHolder.class), null, null), (ComponentTriple) scope.get(Reflection.getOrCreateKotlinClass(ComponentTriple.class), null, null), (ItemLaunchHolder) scope.get(Reflection.getOrCreateKotlinClass(ItemLaunchHolder.class), null, null), (StorageServices) scope.get(Reflection.getOrCreateKotlinClass(StorageServices.class), null, null), (Pair2) scope.get(Reflection.getOrCreateKotlinClass(Pair2.class), null, null), (PackLoader) scope.get(Reflection.getOrCreateKotlinClass(PackLoader.class), null, null), (ShortcutProvider) scope.get(Reflection.getOrCreateKotlinClass(ShortcutProvider.class), null, null), (Scheduler) scope.get(Reflection.getOrCreateKotlinClass(Scheduler.class), null, null), new FolderHints(), (FeedRepository) scope.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null), new FolderHints(), (SystemEventReceiver) scope.get(Reflection.getOrCreateKotlinClass(SystemEventReceiver.class), null, null));
    }
}
