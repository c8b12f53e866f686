/*
 * Koin factory that builds a FolderSyncJob from four scope lookups: a CoroutineScope,
 * CacheKeyMapper, FeedRepository and FolderCreator, each fetched without a qualifier or
 * parameters.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

public final class FourDependencyFactory extends Lambda implements Function2 {
    public static final FourDependencyFactory INSTANCE = new FourDependencyFactory();

    public FourDependencyFactory() {
        // Arity 2 matches Function2, because Kotlin's Lambda reports the arity it is given.
        super(2);
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        Scope scope = (Scope)param1;
        ParametersHolder parameters = (ParametersHolder)param2;
        // A new FolderSyncJob is built on each invoke; whether it is reused depends on how the
        // definition is registered.
        return new FolderSyncJob((CoroutineScope)scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (CacheKeyMapper)scope.get(Reflection.getOrCreateKotlinClass(CacheKeyMapper.class), null, null), (FeedRepository)scope.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null), (FolderCreator)scope.get(Reflection.getOrCreateKotlinClass(FolderCreator.class), null, null));
    }
}
