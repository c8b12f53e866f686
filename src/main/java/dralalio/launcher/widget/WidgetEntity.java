package dralalio.launcher.widget;

/**
 * One row of the Widget table (columns in the table's order): a widget placed by the launcher,
 * its app widget id, its label and how it is sized and aligned. The id is 0 until the row is
 * inserted.
 */
public final class WidgetEntity {
    public int id;
    public String packageName;
    public String className;
    public long user;
    public long timeStamp;
    public int widgetId;
    public String label;
    public String normalizedLabel;
    public int width;
    public int height;
    public int alignment;
    public int flags;

    public WidgetEntity(int id, String packageName, String className, long user, long timeStamp, int widgetId, String label, String normalizedLabel, int width, int height, int alignment, int flags) {
        this.id = id;
        this.packageName = packageName;
        this.className = className;
        this.user = user;
        this.timeStamp = timeStamp;
        this.widgetId = widgetId;
        this.label = label;
        this.normalizedLabel = normalizedLabel;
        this.width = width;
        this.height = height;
        this.alignment = alignment;
        this.flags = flags;
    }
}
