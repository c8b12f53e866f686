/*
 * Koin definition whose result is not a newly built object but whatever getPurchaseDao returns on
 * the Database resolved from the scope; the injection parameters are ignored.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import dralalio.launcher.savesystem.Database;

public final class DatabaseHandleFactory extends Lambda implements Function2 {
    public static final DatabaseHandleFactory INSTANCE = new DatabaseHandleFactory();

    public DatabaseHandleFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        ParametersHolder params = (ParametersHolder) obj2;
        // If no Database binding is found, scope.get throws before getPurchaseDao is ever called.
        return ((Database) scope.get(Reflection.getOrCreateKotlinClass(Database.class), null, null)).getPurchaseDao();
    }
}
