/*
 * Builds a LayoutSettings when invoked with a Koin Scope as receiver. It pulls its Context,
 * SharedPreferences, IconShapeManager and FeedRepository from that scope by class, with no
 * qualifier and no parameters. The single INSTANCE holds no state, so one object can serve every
 * resolution.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;
import android.content.SharedPreferences;

public final class CacheStoreFactory extends Lambda implements Function2 {
    public static final CacheStoreFactory INSTANCE = new CacheStoreFactory();

    public CacheStoreFactory() {
        // Arity 2 matches invoke's two arguments: the scope and the parameter holder.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object args) {
        // The constructor arguments below are resolved left to right, so if one lookup throws,
        // later ones are not attempted and no LayoutSettings is made.
        Scope scope = (Scope) receiver;
        Object parameters = (ParametersHolder) args;
        // The feeds (FeedRepository) have to be resolvable here as well, because LayoutSettings is built from them.
        return new LayoutSettings(
                (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
                (IconShapeManager) scope.get(Reflection.getOrCreateKotlinClass(IconShapeManager.class), null, null),
                (FeedRepository) scope.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null));
    }
}
