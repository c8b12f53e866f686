/*
 * Empty interface with no members, usable only as a type marker.
 */
package app.di;

public interface Marker5 {
}
