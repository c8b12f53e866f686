package app.di;

import dralalio.launcher.savesystem.Database;

/**
 * Factory lambda that resolves its dependencies from a scope.
 */
public final class DatabasePlayerCountFactory extends LambdaBase implements TwoArgFunction {
    public static final DatabasePlayerCountFactory INSTANCE = new DatabasePlayerCountFactory();
    public DatabasePlayerCountFactory() { super(2); }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        Scope2 scope = (Scope2) arg0;
        ParametersHolder2 params = (ParametersHolder2) arg1;
        // Returns the save data held by the Database; the binding name aside, this is what is
        // handed out for this type.
        return ((Database) scope.get(KClassLookup.of(Database.class), null, null)).getSaveData();
    }
}
