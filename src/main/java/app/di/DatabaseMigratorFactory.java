/*
 * Koin definition that returns getFontLoader() from the Database resolved in the scope, rather
 * than constructing anything itself; the ParametersHolder argument is cast but unused.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import dralalio.launcher.savesystem.Database;

public final class DatabaseMigratorFactory extends Lambda implements Function2 {
    public static final DatabaseMigratorFactory INSTANCE = new DatabaseMigratorFactory();

    public DatabaseMigratorFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder params = (ParametersHolder) obj2;
        // Database must be resolvable from this scope, otherwise Koin throws here and no font
        // loader is returned.
        return ((Database) scope.get(Reflection.getOrCreateKotlinClass(Database.class), null, null)).getFontLoader();
    }
}
