/*
 * Callback told when a launcher item's state changes, with its options.
 */
package app.di;

public interface StateListener {
    void onStateChanged(LauncherItem launcherItem, boolean active, ItemOptions itemOptions);
}
