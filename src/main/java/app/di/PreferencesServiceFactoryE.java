package app.di;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stateless factory for a TagRepository, shared through INSTANCE.
 */
public final class PreferencesServiceFactoryE extends Lambda implements Function2 {
    public static final PreferencesServiceFactoryE INSTANCE = new PreferencesServiceFactoryE();

    public PreferencesServiceFactoryE() {
        super(2);
    }

    // Builds a TagRepository from dependencies resolved in the scope.
    @Override
    public Object invoke(Object scope, Object params) {
        Scope dependencyScope = (Scope) scope;
        // The params are cast but never read.
        ParametersHolder definitionParams = (ParametersHolder) params;
        // Six dependencies are resolved eagerly from the scope in constructor order.
        // SyncController is the same default binding that SessionManager
        // receives, so both objects share that instance if the scope returns singletons.
        // FontLoader is resolved here too, so it must be bound in this scope.
        return new TagRepository(
                (SyncController) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(SyncController.class),
                        null, null
                ),
                (CoroutineScope) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(CoroutineScope.class),
                        null, null
                ),
                (Context) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(Context.class),
                        null, null
                ),
                (SharedPreferences) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(SharedPreferences.class),
                        null, null
                ),
                (Delayable) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(Delayable.class),
                        null, null
                ),
                (FontLoader) dependencyScope.get(
                        Reflection.getOrCreateKotlinClass(FontLoader.class),
                        null, null
                )
        );
    }
}
