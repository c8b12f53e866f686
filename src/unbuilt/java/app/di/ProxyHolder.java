/*
 * Holds a single ProxySource.Entry, set once at construction.
 */
package app.di;

public final class ProxyHolder {
    public final ProxySource.Entry entry;

    public ProxyHolder(ProxySource.Entry entry) {
        this.entry = entry;
    }
}
