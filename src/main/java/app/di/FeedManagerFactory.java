/*
 * Koin definition body that creates a FeedManager from the scope's CoroutineScope, PurchaseDao2,
 * CacheKeyMapper and SharedPreferences. It also passes in a FeedSnapshot that it builds itself.
 * Nothing from the definition parameters is used.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class FeedManagerFactory extends Lambda implements Function2 {
    public static final FeedManagerFactory INSTANCE = new FeedManagerFactory();

    public FeedManagerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope beaconScope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        // PurchaseDao2 is looked up twice, once as a direct argument and once to build the
        // FeedSnapshot. Whether both lookups return the same object depends on how PurchaseDao2 is
        // defined. The snapshot is new on every call.
        return new FeedManager((CoroutineScope) beaconScope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (PurchaseDao2) beaconScope.get(Reflection.getOrCreateKotlinClass(PurchaseDao2.class), null, null), (CacheKeyMapper) beaconScope.get(Reflection.getOrCreateKotlinClass(CacheKeyMapper.class), null, null), new FeedSnapshot((PurchaseDao2) beaconScope.get(Reflection.getOrCreateKotlinClass(PurchaseDao2.class), null, null)), (SharedPreferences) beaconScope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null));
    }
}
