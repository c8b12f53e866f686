/*
 * DeferredValue factory that keeps the ValueScope it was built with.
 */
package app.di;

public class ScopedValueFactory implements DeferredValue.Factory<DeferredValue<Object>> {
  public final ValueScope provider;

  public ScopedValueFactory(ValueScope p) {
    provider = p;
  }
}
