package app.di;

import android.content.Context;

/**
 * Two-argument factory that builds a ShortcutCallback from seven single-typed lookups in the
 * receiver scope.
 */
public final class SyncManagerFactory extends Lambda implements Function2 {
    public static final SyncManagerFactory INSTANCE = new SyncManagerFactory();

    public SyncManagerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope scope = (Scope) receiver;
        // The parameters holder is cast but never read, so any values passed in at injection time
        // are ignored.
        Object parameters = (ParametersHolder) args;
        // Argument order follows the ShortcutCallback constructor and must stay in step with it.
        return new ShortcutCallback(
                (AppConfig) scope.get(QualifierHelper.createKotlinClass(AppConfig.class), null, null),
                (Context) scope.get(QualifierHelper.createKotlinClass(Context.class), null, null),
                (CoroutineScope) scope.get(QualifierHelper.createKotlinClass(CoroutineScope.class), null, null),
                (ActivityItemFactory) scope.get(QualifierHelper.createKotlinClass(ActivityItemFactory.class), null, null),
                (IconLoader2) scope.get(QualifierHelper.createKotlinClass(IconLoader2.class), null, null),
                (ShortcutSettings) scope.get(QualifierHelper.createKotlinClass(ShortcutSettings.class), null, null),
                (DefaultLauncherChecker) scope.get(QualifierHelper.createKotlinClass(DefaultLauncherChecker.class), null, null));
    }
}
