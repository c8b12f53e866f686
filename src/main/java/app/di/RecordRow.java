package app.di;

/**
 * Key columns of one App row: its id and the package, class and user that identify the app.
 */
public final class RecordRow {
    public final int id;
    public final String packageName;
    public final String className;
    public final long user;

    public RecordRow(int id, String packageName, String className, long user) {
        this.id = id;
        this.packageName = packageName;
        this.className = className;
        this.user = user;
    }
}
