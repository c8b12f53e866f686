/*
 * Empty interface with no members; implementing types gain no methods from it.
 */
package app.di;

public interface Marker9 {}
