package app.di;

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
        Scope2 $this$scoped = (Scope2) $this$$v$this;
        // The holder is unused.
        ParametersHolder2 it = (ParametersHolder2) p1;
        // This returns the Database's save log, not the Database itself, so the log's lifetime is
        // tied to the resolved Database instance.
        return ((Database) $this$scoped.get(QualifierHelper.createKotlinClass(Database.class), null, null)).getSaveLog();
    }
}
