/*
 * Declares an empty marker interface with no methods or constants.
 */
package app.di;

public interface ActionMarker {}
