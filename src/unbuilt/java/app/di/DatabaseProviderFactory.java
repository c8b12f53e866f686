package app.di;

import dralalio.launcher.savesystem.Database;

/**
 * Stateless factory that exposes a value taken from the Database rather than a new object.
 */
public final class DatabaseProviderFactory extends exi00XeoSfOp implements yf0YRgUVrZ8 {
    public static final DatabaseProviderFactory INSTANCE = new DatabaseProviderFactory();

    public DatabaseProviderFactory() {
        super(2);
    }

    // Resolves the Database from the scope and returns the object it provides.
    @Override
    public Object TE9wLd8ZkZTrd9dK(Object scope, Object params) {
        ryXzaiH1sQ dependencyScope = (ryXzaiH1sQ) scope;
        // The params are cast but never read.
        sBNP48bHWe5WQSNkt definitionParams = (sBNP48bHWe5WQSNkt) params;
        // The result is whatever getSaveConfig returns on the resolved Database, so its lifetime
        // follows that Database instance.
        return ((Database) dependencyScope.X6KPiWby3T149A(
                qgH30urLfNKIZ03FQmHePv.WxSraNmVWb3V88HqB(Database.class),
                null, null
        )).getSaveConfig();
    }
}
