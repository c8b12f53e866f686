/*
 * Resolves a PackLoader inside a Koin scope, taking every one of its constructor arguments from
 * that same scope and ignoring any call-site parameters.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import dralalio.launcher.savesystem.Database;

/**
 * Builds a PackLoader from eight scope lookups, including the savesystem Database; the
 * factory itself holds no state.
 */
public final class DatabaseBundleFactory extends Lambda<PackLoader> implements Function2<Scope, ParametersHolder, PackLoader> {
    public static final DatabaseBundleFactory INSTANCE = new DatabaseBundleFactory();

    public DatabaseBundleFactory() {
        // Arity 2 corresponds to the Scope and ParametersHolder that invoke receives.
        super(2);
    }

    @Override
    public final PackLoader invoke(Scope scope2, ParametersHolder parametersHolder) {
        // Lookups run in argument order, from Database through IconAssistantSettings. If Koin has
        // no definition for one of these types, get throws and the PackLoader constructor is never
        // reached, even though the types before it have already been resolved. None of the lookups
        // passes a qualifier, so only unqualified definitions are used.
        return new PackLoader((Database) scope2.get(Reflection.getOrCreateKotlinClass(Database.class), null, null), (BackupTasks) scope2.get(Reflection.getOrCreateKotlinClass(BackupTasks.class), null, null), (UserResolver) scope2.get(Reflection.getOrCreateKotlinClass(UserResolver.class), null, null), (CacheKeyMapper) scope2.get(Reflection.getOrCreateKotlinClass(CacheKeyMapper.class), null, null), (Analytics) scope2.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null), (Scheduler) scope2.get(Reflection.getOrCreateKotlinClass(Scheduler.class), null, null), (IconShapeManager) scope2.get(Reflection.getOrCreateKotlinClass(IconShapeManager.class), null, null), (IconAssistantSettings) scope2.get(Reflection.getOrCreateKotlinClass(IconAssistantSettings.class), null, null));
    }
}
