/*
 * Single-method interface that supplies a boolean value on each get call.
 */
package app.di;

public interface BooleanProvider2 {
  boolean get();
}
