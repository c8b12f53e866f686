/*
 * Declares an empty interface that types can implement only as a tag.
 */
package app.di;

public interface Marker2 {

}
