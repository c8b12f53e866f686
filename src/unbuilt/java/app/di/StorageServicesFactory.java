package app.di;

import android.content.Context;

import dralalio.launcher.savesystem.Database;

/**
 * Scope factory that builds {@link AppItem.ItemInfo} from the storage related dependencies.
 */
public final class StorageServicesFactory extends Lambda implements Function2 {
    public static final StorageServicesFactory INSTANCE = new StorageServicesFactory();

    public StorageServicesFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object $this$$v$this, Object p1) {
        Scope2 $this$scoped = (Scope2) $this$$v$this;
        // The holder is cast but not read.
        ParametersHolder2 it = (ParametersHolder2) p1;
        // Seven dependencies are resolved in constructor order. Context, Database, AppScope and
        // AppConfig are also resolved by other factories here, so under a shared scope those
        // instances are likely common to several services.
        return new AppItem.ItemInfo((Context) $this$scoped.get(QualifierHelper.createKotlinClass(Context.class), null, null), (HistoryStore) $this$scoped.get(QualifierHelper.createKotlinClass(HistoryStore.class), null, null), (BookmarkStore) $this$scoped.get(QualifierHelper.createKotlinClass(BookmarkStore.class), null, null), (Database) $this$scoped.get(QualifierHelper.createKotlinClass(Database.class), null, null), (ClipboardStore) $this$scoped.get(QualifierHelper.createKotlinClass(ClipboardStore.class), null, null), (AppScope) $this$scoped.get(QualifierHelper.createKotlinClass(AppScope.class), null, null), (AppConfig) $this$scoped.get(QualifierHelper.createKotlinClass(AppConfig.class), null, null));
    }
}
