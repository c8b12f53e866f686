package app.di;

import android.content.Context;

import dralalio.launcher.savesystem.Database;

/**
 * Dependency factory with a receiver scope and a parameters holder; the class name does not match
 * what it builds, which is an IconPackLoader.
 */
public final class PageStoreFactory extends Lambda implements Function2 {
    public static final PageStoreFactory INSTANCE = new PageStoreFactory();

    public PageStoreFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope scope = (Scope) receiver;
        Object parameters = (ParametersHolder) args;
        // Each dependency is looked up by class with no qualifier, so exactly one binding of each
        // type must exist in the scope.
        return new IconPackLoader(
                (Context) scope.get(QualifierHelper.createKotlinClass(Context.class), null, null),
                (IconPackStore) scope.get(QualifierHelper.createKotlinClass(IconPackStore.class), null, null),
                (CoroutineScope) scope.get(QualifierHelper.createKotlinClass(CoroutineScope.class), null, null),
                (Database) scope.get(QualifierHelper.createKotlinClass(Database.class), null, null));
    }
}
