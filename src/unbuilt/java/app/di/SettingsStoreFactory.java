package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Two-argument factory that builds AppDrawerList.Dependencies, not a settings store, from the
 * receiver scope.
 */
public final class SettingsStoreFactory extends Lambda implements Function2 {
    public static final SettingsStoreFactory INSTANCE = new SettingsStoreFactory();

    public SettingsStoreFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope scope = (Scope) receiver;
        Object parameters = (ParametersHolder) args;
        // Constructor arguments are positional, so their order here must match the Dependencies
        // constructor exactly.
        return new AppDrawerList.Dependencies(
                (Context) scope.get(QualifierHelper.createKotlinClass(Context.class), null, null),
                (SharedPreferences) scope.get(QualifierHelper.createKotlinClass(SharedPreferences.class), null, null),
                EmptyIterators.lazy(new LazyProvider1(scope)),
                EmptyIterators.lazy(new LazyProvider2(scope)),
                (HomeViewModel) scope.get(QualifierHelper.createKotlinClass(HomeViewModel.class), null, null),
                (IconCache) scope.get(QualifierHelper.createKotlinClass(IconCache.class), null, null),
                (IconDataStore) scope.get(QualifierHelper.createKotlinClass(IconDataStore.class), null, null),
                (Resolver2) scope.get(QualifierHelper.createKotlinClass(Resolver2.class), null, null),
                (Repository) scope.get(QualifierHelper.createKotlinClass(Repository.class), null, null),
                (IconFetcher) scope.get(QualifierHelper.createKotlinClass(IconFetcher.class), null, null),
                (ContextService) scope.get(QualifierHelper.createKotlinClass(ContextService.class), null, null),
                (ScopedItemFactory) scope.get(QualifierHelper.createKotlinClass(ScopedItemFactory.class), null, null),
                (BackupStore) scope.get(QualifierHelper.createKotlinClass(BackupStore.class), null, null),
                (ContentSource) scope.get(QualifierHelper.createKotlinClass(ContentSource.class), null, null),
                (IconPackResolver) scope.get(QualifierHelper.createKotlinClass(IconPackResolver.class), null, null),
                (WidgetHost) scope.get(QualifierHelper.createKotlinClass(WidgetHost.class), null, null),
                (ShortcutPinner) scope.get(QualifierHelper.createKotlinClass(ShortcutPinner.class), null, null),
                (FolderCreator) scope.get(QualifierHelper.createKotlinClass(FolderCreator.class), null, null));
    }
}
