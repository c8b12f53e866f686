/*
 * Provides the save log of the Database bound in the scope: each invoke resolves the Database by
 * class, with no qualifier, and returns whatever its getSaveLog call gives.
 */
package app.di;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import dralalio.launcher.savesystem.Database;

/**
 * Scope factory that resolves the {@link Database} and provides its save log.
 */
public final class DatabaseAccessor extends Lambda implements Function2 {
    public static final DatabaseAccessor INSTANCE = new DatabaseAccessor();

    public DatabaseAccessor() {
        super(2);
    }

    @Override
    public Object invoke(Object $this$$v$this, Object p1) {
        Scope $this$scoped = (Scope) $this$$v$this;
        ParametersHolder it = (ParametersHolder) p1;
        // The Database itself is not handed out; if no Database is bound, resolution throws before
        // getSaveLog runs.
        return ((Database) $this$scoped.get(Reflection.getOrCreateKotlinClass(Database.class), null, null)).getSaveLog();
    }
}
