/*
 * Koin factory that resolves the Database from the calling scope and returns whatever its
 * getSaveIndex call gives, asking the database again on every invoke instead of keeping a value
 * here.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import dralalio.launcher.savesystem.Database;

public final class DatabaseFactory extends Lambda implements Function2 {
    public static final DatabaseFactory INSTANCE = new DatabaseFactory();

    public DatabaseFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object scopeArg, Object parametersArg) {
        Scope scope = (Scope) scopeArg;
        ParametersHolder parameters = (ParametersHolder) parametersArg;
        // The null qualifier and null parameters select the scope's unnamed Database definition by
        // type alone.
        return ((Database) scope.get(Reflection.getOrCreateKotlinClass(Database.class), null, null)).getSaveIndex();
    }
}
