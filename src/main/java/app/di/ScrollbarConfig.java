/*
 * Immutable holder for one LockScreenSetting, fixed at construction.
 */
package app.di;

public final class ScrollbarConfig {
    public final LockScreenSetting item;

    public ScrollbarConfig(final LockScreenSetting item) {
        this.item = item;
    }
}
