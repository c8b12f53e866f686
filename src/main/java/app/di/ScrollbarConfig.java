package app.di;

public final class ScrollbarConfig {
    public final ItemHolder item;

    public ScrollbarConfig(final ItemHolder item) {
        // The holder is kept as given, not copied.
        this.item = item;
    }
}
