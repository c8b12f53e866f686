/*
 * Declares a single callback that turns an index and a path into an int.
 */
package app.di;

public interface IndexResolver {
    int resolveIndex(int index, String path);
}
