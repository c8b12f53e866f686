/*
 * Declares an empty marker interface with no methods.
 */
package app.di;

public interface EventMarker {

}
