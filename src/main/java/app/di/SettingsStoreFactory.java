/*
 * Assembles AppDrawerList.Dependencies from the receiving Koin Scope. Context, SharedPreferences,
 * HomeViewModel, FeedRepository, LayoutSettings and Resolver2 are resolved right away, while two
 * entries are wrapped in Kotlin Lazy values so they are only produced when first read.
 * HomeViewModel and LayoutSettings are the same types that SessionFactory and CacheStoreFactory
 * construct.
 */
package app.di;

import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsStoreFactory extends Lambda implements Function2 {
    public static final SettingsStoreFactory INSTANCE = new SettingsStoreFactory();

    public SettingsStoreFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object args) {
        Scope scope = (Scope) receiver;
        Object parameters = (ParametersHolder) args;
        // The ComponentLookup and the ResultHandler lambda both keep a reference to scope, so the
        // scope must still be usable when a Lazy is first read. Kotlin's lazy synchronizes that
        // first computation by default and caches the result, so later reads return the same value
        // without another lookup.
        return new AppDrawerList.Dependencies(
                (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (SharedPreferences) scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
                LazyKt.lazy(new ComponentLookup(scope)),
                LazyKt.lazy(() -> (ResultHandler) scope.get(Reflection.getOrCreateKotlinClass(ResultHandler.class), null, null)),
                (HomeViewModel) scope.get(Reflection.getOrCreateKotlinClass(HomeViewModel.class), null, null),
                (FeedRepository) scope.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null),
                (LayoutSettings) scope.get(Reflection.getOrCreateKotlinClass(LayoutSettings.class), null, null),
                (Resolver2) scope.get(Reflection.getOrCreateKotlinClass(Resolver2.class), null, null));
    }
}
