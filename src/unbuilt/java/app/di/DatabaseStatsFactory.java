package app.di;

import dralalio.launcher.savesystem.Database;

/**
 * Factory lambda that resolves its dependencies from a scope.
 */
public final class DatabaseStatsFactory extends LambdaBase implements TwoArgFunction {
    public static final DatabaseStatsFactory INSTANCE = new DatabaseStatsFactory();
    public DatabaseStatsFactory() { super(2); }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        Scope2 scope = (Scope2) arg0;
        ParametersHolder2 params = (ParametersHolder2) arg1;
        // Returns the save header owned by the Database; every resolution sees the same
        // Database-held object.
        return ((Database) scope.get(KClassLookup.of(Database.class), null, null)).getSaveHeader();
    }
}
