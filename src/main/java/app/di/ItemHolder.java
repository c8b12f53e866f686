/*
 * Mutable SessionScope holding one LauncherItem, which setItem replaces and getItem returns as
 * last set.
 */
package app.di;

public final class ItemHolder implements SessionScope {
    public LauncherItem item;
    public ItemHolder(LauncherItem item) {
        this.item = item;
    }
    @Override
    public void setItem(LauncherItem item) {
        this.item = item;
    }
    @Override
    public LauncherItem getItem() {
        return this.item;
    }

}
