/*
 * Koin definition that resolves the Database from the calling scope and returns its
 * getSaveHeader() result.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import dralalio.launcher.savesystem.Database;

/**
 * Factory lambda that resolves its dependencies from a scope.
 */
public final class DatabaseStatsFactory extends Lambda implements Function2 {
    public static final DatabaseStatsFactory INSTANCE = new DatabaseStatsFactory();
    public DatabaseStatsFactory() { super(2); }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        // These casts throw ClassCastException unless the arguments are a Koin scope and a
        // parameter holder, in that order.
        Scope scope = (Scope) arg0;
        ParametersHolder params = (ParametersHolder) arg1;
        return ((Database) scope.get(Reflection.getOrCreateKotlinClass(Database.class), null, null)).getSaveHeader();
    }
}
