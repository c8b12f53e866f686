/*
 * Koin definition that looks up the Database in the calling scope and returns the object from its
 * getPageDao(), so that object can be injected without the Database.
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
public final class DatabaseSummaryFactory extends Lambda implements Function2 {
    public static final DatabaseSummaryFactory INSTANCE = new DatabaseSummaryFactory();
    public DatabaseSummaryFactory() { super(2); }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        Scope scope = (Scope) arg0;
        ParametersHolder params = (ParametersHolder) arg1;
        // A missing Database definition makes Koin throw here rather than return null.
        return ((Database) scope.get(Reflection.getOrCreateKotlinClass(Database.class), null, null)).getPageDao();
    }
}
