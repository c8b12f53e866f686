package app.di;

import dralalio.launcher.savesystem.Database;

/**
 * Factory lambda that resolves its dependencies from a scope.
 */
public final class DatabaseQueryFactory extends LambdaBase implements TwoArgFunction {
    public static final DatabaseQueryFactory INSTANCE = new DatabaseQueryFactory();
    public DatabaseQueryFactory() { super(2); }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        Scope2 scope = (Scope2) arg0;
        ParametersHolder2 params = (ParametersHolder2) arg1;
        // Returns the save metadata object held by the Database, not a new instance, so callers
        // share it.
        return ((Database) scope.get(KClassLookup.of(Database.class), null, null)).getSaveMeta();
    }
}
