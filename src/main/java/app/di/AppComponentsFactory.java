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
 * Scope factory that resolves the application level dependencies and builds {@link WidgetService}.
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
        // Seventeen dependencies are resolved in the exact order of the WidgetService constructor,
        // each by class with no qualifier. Any binding missing from the scope fails the whole
        // construction. Reordering entries of different types fails the cast at runtime, not at
        // compile time.
        return new WidgetService((Context) $this$scoped.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (CoroutineScope) $this$scoped.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (ClipboardStore) $this$scoped.get(Reflection.getOrCreateKotlinClass(ClipboardStore.class), null, null), (SharedPreferences) $this$scoped.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (RemoteConfig) $this$scoped.get(Reflection.getOrCreateKotlinClass(RemoteConfig.class), null, null), (BackupStore) $this$scoped.get(Reflection.getOrCreateKotlinClass(CacheKeyMapper.class), null, null), (DrawerState) $this$scoped.get(Reflection.getOrCreateKotlinClass(DrawerState.class), null, null), (GestureDetector2) $this$scoped.get(Reflection.getOrCreateKotlinClass(GestureDetector2.class), null, null), (AnimationPool) $this$scoped.get(Reflection.getOrCreateKotlinClass(AnimationPool.class), null, null), (DialogProvider) $this$scoped.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null), (IconFetcher) $this$scoped.get(Reflection.getOrCreateKotlinClass(IconFetcher.class), null, null), (BackupTasks) $this$scoped.get(Reflection.getOrCreateKotlinClass(BackupTasks.class), null, null), (FeedRepository) $this$scoped.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null), (Analytics) $this$scoped.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null), (PackLoader) $this$scoped.get(Reflection.getOrCreateKotlinClass(PackLoader.class), null, null), (RecentsStore) $this$scoped.get(Reflection.getOrCreateKotlinClass(RecentsStore.class), null, null), (IconCache) $this$scoped.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null));
    }
}
