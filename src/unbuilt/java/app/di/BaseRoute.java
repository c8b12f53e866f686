/*
 * Abstract RouteBase subclass that adds no members of its own.
 */
package app.di;

public abstract class BaseRoute extends RouteBase {}
