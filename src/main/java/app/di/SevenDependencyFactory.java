/*
 * Koin definition body that resolves seven dependencies from the scope, from CoroutineScope
 * through SystemEventReceiver, and passes them in constructor order to a new
 * SevenDependencyService on each call.
 */
package app.di;

import kotlin.jvm.internal.Reflection;
import android.content.Context;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;
import kotlin.jvm.functions.Function2;

// Two-argument factory that builds a SevenDependencyService from dependencies resolved in the scope.
public final class SevenDependencyFactory extends Lambda implements Function2 {
    /**
     * Single stateless instance shared by all resolutions.
     */
    public static final SevenDependencyFactory INSTANCE = new SevenDependencyFactory();

    public SevenDependencyFactory() {
        // Arity 2 matches the scope and parameters arguments of Function2.
        super(2);
    }

    @Override
    public Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parametersHolder = (ParametersHolder) parametersArg;
        // Arguments are evaluated left to right, so CoroutineScope is resolved first and
        // SystemEventReceiver last; every lookup uses a null qualifier and null parameters, and
        // any one that fails throws before the constructor runs.
        return new SevenDependencyService((CoroutineScope) scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (PurchaseDao) scope.get(Reflection.getOrCreateKotlinClass(PurchaseDao.class), null, null), (CacheKeyMapper) scope.get(Reflection.getOrCreateKotlinClass(CacheKeyMapper.class), null, null), (Analytics) scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null), (DataSource2) scope.get(Reflection.getOrCreateKotlinClass(DataSource2.class), null, null), (SystemEventReceiver) scope.get(Reflection.getOrCreateKotlinClass(SystemEventReceiver.class), null, null));
    }
}
