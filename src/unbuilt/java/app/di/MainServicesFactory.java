package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import dralalio.launcher.savesystem.Database;

/**
 * Scope factory that resolves the main service dependencies and builds {@link MainServices}.
 */
public final class MainServicesFactory extends Lambda implements Function2 {
    /**
     * One shared stateless instance; the factory keeps no fields, so reusing it across scopes is
     * fine.
     */
    public static final MainServicesFactory INSTANCE = new MainServicesFactory();

    public MainServicesFactory() {
        // Arity 2 matches invoke: the scope first, then the parameters holder.
        super(2);
    }

    @Override
    public Object invoke(Object $this$$v$this, Object p1) {
        Scope2 $this$scoped = (Scope2) $this$$v$this;
        ParametersHolder2 it = (ParametersHolder2) p1;
        // Each dependency is resolved from the scope by class alone, with no qualifier and no
        // parameters, and cast to the constructor's parameter type. The argument order must match
        // the MainServices constructor exactly; swapping two entries of different types fails with
        // a ClassCastException when the factory runs.
        return new MainServices((SevenDependencyService) $this$scoped.get(QualifierHelper.createKotlinClass(SevenDependencyService.class), null, null), (ScreenGestures) $this$scoped.get(QualifierHelper.createKotlinClass(ScreenGestures.class), null, null), (AppConfig) $this$scoped.get(QualifierHelper.createKotlinClass(AppConfig.class), null, null), (ShortcutSource) $this$scoped.get(QualifierHelper.createKotlinClass(ShortcutSource.class), null, null), (Database) $this$scoped.get(QualifierHelper.createKotlinClass(Database.class), null, null), (BackupStore) $this$scoped.get(QualifierHelper.createKotlinClass(BackupStore.class), null, null), (Context) $this$scoped.get(QualifierHelper.createKotlinClass(Context.class), null, null), (IconFetcher) $this$scoped.get(QualifierHelper.createKotlinClass(IconFetcher.class), null, null), (ScreenState) $this$scoped.get(QualifierHelper.createKotlinClass(ScreenState.class), null, null), (SharedPreferences) $this$scoped.get(QualifierHelper.createKotlinClass(SharedPreferences.class), null, null), (HistoryRepository) $this$scoped.get(QualifierHelper.createKotlinClass(HistoryRepository.class), null, null));
    }
}
