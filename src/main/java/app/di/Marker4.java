/*
 * Declares an empty marker interface with no members to implement.
 */
package app.di;

public interface Marker4 {
}
