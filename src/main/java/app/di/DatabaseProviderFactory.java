/*
 * A Koin definition function that yields the value returned by getSaveConfig on the Database
 * resolved from the scope, not the Database itself.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import dralalio.launcher.savesystem.Database;

public final class DatabaseProviderFactory extends Lambda implements Function2 {
    public static final DatabaseProviderFactory INSTANCE = new DatabaseProviderFactory();

    public DatabaseProviderFactory() {
        super(2);
    }

    // Resolves the Database from the scope and returns the object it provides.
    @Override
    public Object invoke(Object scope, Object params) {
        Scope dependencyScope = (Scope) scope;
        ParametersHolder definitionParams = (ParametersHolder) params;
        // The Database is looked up again on every invoke. A missing binding, or an exception from
        // getSaveConfig, propagates out of the definition and no value is produced.
        return ((Database) dependencyScope.get(
                Reflection.getOrCreateKotlinClass(Database.class),
                null, null
        )).getSaveConfig();
    }
}
