/*
 * A Koin definition function that builds a Screen.Payload from eight scope bindings. Six are
 * resolved at once, and two, DockLayout and ResultHandler, are wrapped in Kotlin Lazy values. The
 * eager lookups run in argument order when invoke runs; the lazy ones run only when the Payload
 * first reads them.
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

public final class PreferencesServiceFactoryC extends Lambda implements Function2 {
    public static final PreferencesServiceFactoryC INSTANCE = new PreferencesServiceFactoryC();

    public PreferencesServiceFactoryC() {
        super(2);
    }

    // Builds an EntityDao; two of its dependencies are resolved lazily from the scope.
    @Override
    public Object invoke(Object scope, Object params) {
        Scope dependencyScope = (Scope) scope;
        ParametersHolder definitionParams = (ParametersHolder) params;
        // Each lazy lambda captures dependencyScope, so the scope must still be usable when the
        // value is first read. Kotlin's default lazy is synchronized, so a successful lookup
        // happens at most once per Lazy even across threads. A lookup that throws leaves the Lazy
        // uninitialized, and it is tried again on the next read.
        return new Screen.Payload(
                (Context) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(Context.class),
                        null, null
                ),
                (SharedPreferences) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(SharedPreferences.class),
                        null, null
                ),
                LazyKt.lazy(() -> (DockLayout) dependencyScope.get(Reflection.getOrCreateKotlinClass(DockLayout.class), null, null)),
                LazyKt.lazy(() -> (ResultHandler) dependencyScope.get(Reflection.getOrCreateKotlinClass(ResultHandler.class), null, null)),
                (HomeViewModel) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(HomeViewModel.class),
                        null, null
                ),
                (FeedRepository) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(FeedRepository.class),
                        null, null
                ),
                (LayoutSettings) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(LayoutSettings.class),
                        null, null
                ),
                (Resolver2) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(Resolver2.class),
                        null, null
                )
        );
    }
}
