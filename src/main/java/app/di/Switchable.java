/*
 * Single-method contract reporting whether an implementing object is currently enabled.
 */
package app.di;

public interface Switchable {
  boolean isEnabled();
}
