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
 * Scope factory that resolves the application level dependencies and builds {@link IconPackViewModel}.
 */
public final class AppComponentsFactory extends Lambda implements Function2 {
    /**
     * A single stateless instance is shared by every registration that uses it.
     */
    public static final AppComponentsFactory INSTANCE = new AppComponentsFactory();

    public AppComponentsFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object $this$$v$this, Object p1) {
        Scope $this$scoped = (Scope) $this$$v$this;
        // The parameters holder is never read; this factory takes no caller arguments.
        ParametersHolder it = (ParametersHolder) p1;
        // Seventeen dependencies are resolved in the exact order of the IconPackViewModel constructor,
        // each by class with no qualifier. Any binding missing from the scope fails the whole
        // construction. Reordering entries of different types fails the cast at runtime, not at
        // compile time.
        return new IconPackViewModel((Context) $this$scoped.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (CoroutineScope) $this$scoped.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (IconShapeManager) $this$scoped.get(Reflection.getOrCreateKotlinClass(IconShapeManager.class), null, null), (SharedPreferences) $this$scoped.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (RemoteConfig) $this$scoped.get(Reflection.getOrCreateKotlinClass(RemoteConfig.class), null, null), (CacheKeyMapper) $this$scoped.get(Reflection.getOrCreateKotlinClass(CacheKeyMapper.class), null, null), (PurchaseDao) $this$scoped.get(Reflection.getOrCreateKotlinClass(PurchaseDao.class), null, null), (PageDao) $this$scoped.get(Reflection.getOrCreateKotlinClass(PageDao.class), null, null), (IconPacks) $this$scoped.get(Reflection.getOrCreateKotlinClass(IconPacks.class), null, null), (Analytics) $this$scoped.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null), (IconFetcher) $this$scoped.get(Reflection.getOrCreateKotlinClass(IconFetcher.class), null, null), (BackupTasks) $this$scoped.get(Reflection.getOrCreateKotlinClass(BackupTasks.class), null, null), (Scheduler) $this$scoped.get(Reflection.getOrCreateKotlinClass(Scheduler.class), null, null), (AnalyticsLogger) $this$scoped.get(Reflection.getOrCreateKotlinClass(AnalyticsLogger.class), null, null), (PackLoader) $this$scoped.get(Reflection.getOrCreateKotlinClass(PackLoader.class), null, null), (WallpaperController) $this$scoped.get(Reflection.getOrCreateKotlinClass(WallpaperController.class), null, null), (FeedRepository) $this$scoped.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null));
    }
}
