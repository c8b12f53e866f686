/*
 * Declares no members, so implementing types gain nothing from it.
 */
package app.di;

public interface EmptyMarker2 {
}
