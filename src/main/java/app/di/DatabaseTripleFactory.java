/*
 * Builds a ScopedCacheStore for Koin from three scope lookups: a CoroutineScope, the
 * CacheKeyMapper and the savesystem Database. The factory's parameters are left unused.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import dralalio.launcher.savesystem.Database;

public final class DatabaseTripleFactory extends Lambda<ScopedCacheStore> implements Function2<Scope, ParametersHolder, ScopedCacheStore> {
    public static final DatabaseTripleFactory INSTANCE = new DatabaseTripleFactory();

    public DatabaseTripleFactory() {
        super(2);
    }

    @Override
    public final ScopedCacheStore invoke(Scope scope2, ParametersHolder parametersHolder) {
        // The CoroutineScope is fetched as an unqualified definition, so the store receives
        // whatever CoroutineScope the scope has registered for that type.
        return new ScopedCacheStore((CoroutineScope) scope2.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null), (CacheKeyMapper) scope2.get(Reflection.getOrCreateKotlinClass(CacheKeyMapper.class), null, null), (Database) scope2.get(Reflection.getOrCreateKotlinClass(Database.class), null, null));
    }
}
