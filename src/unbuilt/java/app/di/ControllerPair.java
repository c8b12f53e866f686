/*
 * Immutable pairing of a launcher item controller with an icon loader in fields first and second.
 */
package app.di;

public final class ControllerPair {
    public final LauncherItem.Controller first;
    public final IconLoader second;

    public ControllerPair(LauncherItem.Controller controller, IconLoader iconLoader) {
        this.first = controller;
        this.second = iconLoader;
    }
}
