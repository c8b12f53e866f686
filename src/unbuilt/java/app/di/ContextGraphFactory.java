package app.di;

import android.content.Context;

/**
 * Builds a ShortcutPinner from seven scope dependencies, starting with Context and DialogHost.
 */
public final class ContextGraphFactory extends Lambda implements Function2 {
    public static final ContextGraphFactory INSTANCE = new ContextGraphFactory();

    public ContextGraphFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        ryXzaiH1sQ scope = (ryXzaiH1sQ) receiver;
        // Order matches the ShortcutPinner constructor: Context, DialogHost, Repository,
        // IconCache, DialogProvider, AppCoroutineScope, DefaultLauncherChecker. Swapping two
        // entries of assignable types would compile and still break.
        return new ShortcutPinner((Context) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Context.class), null, null), (DialogHost) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(DialogHost.class), null, null), (Repository) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Repository.class), null, null), (IconCache) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(IconCache.class), null, null), (DialogProvider) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(DialogProvider.class), null, null), (AppCoroutineScope) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(AppCoroutineScope.class), null, null), (DefaultLauncherChecker) scope.X6KPiWby3T149A(qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(DefaultLauncherChecker.class), null, null));
    }
}
