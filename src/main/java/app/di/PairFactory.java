/*
 * Resolves both dependencies of an ItemIconLoader from the Koin scope the definition runs in and
 * builds a fresh loader on every call. The definition parameters are ignored.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Koin definition that builds an ItemIconLoader from an CacheKeyMapper and an IconPackProvider.
 */
public final class PairFactory extends Lambda implements Function2 {
    public static final PairFactory INSTANCE = new PairFactory();

    public PairFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope ev = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // CacheKeyMapper is resolved before IconPackProvider because arguments are evaluated left
        // to right. The order must match the ItemIconLoader constructor.
        return new ItemIconLoader((CacheKeyMapper) ev.get(Reflection.getOrCreateKotlinClass(CacheKeyMapper.class), null, null), (IconPackProvider) ev.get(Reflection.getOrCreateKotlinClass(IconPackProvider.class), null, null));
    }
}
