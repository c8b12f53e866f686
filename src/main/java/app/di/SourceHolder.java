/*
 * Wraps a single ItemSource in one final field.
 */
package app.di;

public final class SourceHolder {
    public final ItemSource source;

    public SourceHolder(ItemSource source) {
        this.source = source;
    }
}
