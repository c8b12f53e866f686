package app.di;

import dralalio.launcher.savesystem.Database;

/**
 * Factory lambda that resolves its dependencies from a scope.
 */
public final class DatabaseIdFactory extends LambdaBase implements TwoArgFunction {
    public static final DatabaseIdFactory INSTANCE = new DatabaseIdFactory();
    public DatabaseIdFactory() { super(2); }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        Scope2 scope = (Scope2) arg0;
        ParametersHolder2 params = (ParametersHolder2) arg1;
        // Returns the save state held by the Database, so all resolutions observe one shared
        // object.
        return ((Database) scope.get(KClassLookup.of(Database.class), null, null)).getSaveState();
    }
}
