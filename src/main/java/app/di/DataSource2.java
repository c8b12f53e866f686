package app.di;

/**
 * Holds the item dependencies the widget picker's entries (WidgetInfo) are built with; set once.
 * Bound in Koin as DataSource2 (first-commit DataSourceDefinition builds it from the scope's item
 * dependencies); WidgetManager reads it as {@code instance}, AddItemActivity as {@code dimensions}.
 */
public final class DataSource2 {
    public final LauncherItem.Dependencies instance;

    public DataSource2(LauncherItem.Dependencies instance) {
        this.instance = instance;
    }

    public LauncherItem.Dependencies getDimensions() {
        return instance;
    }
}
