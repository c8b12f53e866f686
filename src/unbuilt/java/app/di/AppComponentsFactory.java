package app.di;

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
        Scope2 $this$scoped = (Scope2) $this$$v$this;
        // The parameters holder is never read; this factory takes no caller arguments.
        ParametersHolder2 it = (ParametersHolder2) p1;
        // Seventeen dependencies are resolved in the exact order of the WidgetService constructor,
        // each by class with no qualifier. Any binding missing from the scope fails the whole
        // construction. Reordering entries of different types fails the cast at runtime, not at
        // compile time.
        return new WidgetService((Context) $this$scoped.get(QualifierHelper.createKotlinClass(Context.class), null, null), (AppScope) $this$scoped.get(QualifierHelper.createKotlinClass(AppScope.class), null, null), (ClipboardStore) $this$scoped.get(QualifierHelper.createKotlinClass(ClipboardStore.class), null, null), (SharedPreferences) $this$scoped.get(QualifierHelper.createKotlinClass(SharedPreferences.class), null, null), (RemoteConfig) $this$scoped.get(QualifierHelper.createKotlinClass(RemoteConfig.class), null, null), (BackupStore) $this$scoped.get(QualifierHelper.createKotlinClass(BackupStore.class), null, null), (DrawerState) $this$scoped.get(QualifierHelper.createKotlinClass(DrawerState.class), null, null), (GestureDetector2) $this$scoped.get(QualifierHelper.createKotlinClass(GestureDetector2.class), null, null), (AnimationPool) $this$scoped.get(QualifierHelper.createKotlinClass(AnimationPool.class), null, null), (DialogProvider) $this$scoped.get(QualifierHelper.createKotlinClass(DialogProvider.class), null, null), (IconFetcher) $this$scoped.get(QualifierHelper.createKotlinClass(IconFetcher.class), null, null), (BackupTasks) $this$scoped.get(QualifierHelper.createKotlinClass(BackupTasks.class), null, null), (Clock) $this$scoped.get(QualifierHelper.createKotlinClass(Clock.class), null, null), (Analytics) $this$scoped.get(QualifierHelper.createKotlinClass(Analytics.class), null, null), (PackLoader) $this$scoped.get(QualifierHelper.createKotlinClass(PackLoader.class), null, null), (RecentsStore) $this$scoped.get(QualifierHelper.createKotlinClass(RecentsStore.class), null, null), (IconCache) $this$scoped.get(QualifierHelper.createKotlinClass(IconCache.class), null, null));
    }
}
