/*
 * Empty marker interface that declares no methods for implementers.
 */
package app.di;

public interface ChangeListener
{
}
