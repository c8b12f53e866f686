package app.di;

import dralalio.launcher.savesystem.Database;

/**
 * Factory lambda that resolves its dependencies from a scope.
 */
public final class DatabaseSummaryFactory extends LambdaBase implements TwoArgFunction {
    public static final DatabaseSummaryFactory INSTANCE = new DatabaseSummaryFactory();
    public DatabaseSummaryFactory() { super(2); }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        Scope2 scope = (Scope2) arg0;
        ParametersHolder2 params = (ParametersHolder2) arg1;
        // Returns the save summary held by the Database rather than constructing one, so it shares
        // the Database's lifetime.
        return ((Database) scope.get(KClassLookup.of(Database.class), null, null)).getSaveSummary();
    }
}
