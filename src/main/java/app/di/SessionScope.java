package app.di;

/**
 * The item a details dialog is about (DetailsDialogNavigator wraps the long-pressed item in an
 * ItemHolder); the dialog reads it with getItem and may replace it with setItem.
 */
public interface SessionScope {
    LauncherItem getItem();

    void setItem(LauncherItem item);
}
