package app.di;

import android.content.Context;

/**
 * Two-argument factory that builds a ProfileWatcherModule from the scope, whatever this class name
 * suggests.
 */
public final class DownloadManagerFactory extends Lambda implements Function2 {
    public static final DownloadManagerFactory INSTANCE = new DownloadManagerFactory();

    public DownloadManagerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope scope = (Scope) receiver;
        Object parameters = (ParametersHolder) args;
        // The arguments are resolved in order; if any binding is missing, the lookup fails before
        // the constructor runs.
        return new ProfileWatcherModule(
                (SevenDependencyService) scope.get(QualifierHelper.createKotlinClass(SevenDependencyService.class), null, null),
                (Context) scope.get(QualifierHelper.createKotlinClass(Context.class), null, null),
                (ConflictResolver) scope.get(QualifierHelper.createKotlinClass(ConflictResolver.class), null, null),
                (DockLayout) scope.get(QualifierHelper.createKotlinClass(DockLayout.class), null, null),
                (RecentsStore) scope.get(QualifierHelper.createKotlinClass(RecentsStore.class), null, null));
    }
}
