/*
 * Wraps a provider so its value is computed once, on the first get, using double-checked locking;
 * the UNINITIALIZED sentinel lets a null result be cached too.
 */
package app.di;

public class CachedProvider<T> implements ValueProvider<T> {

  public static final Object UNINITIALIZED = new Object();

  public volatile Object cachedValue = CachedProvider.UNINITIALIZED;
  public volatile ValueProvider<T> delegate;

  public CachedProvider(ValueProvider<T> provider) {
    this.delegate = provider;
  }

  @Override
  public T get() {
    Object value = cachedValue;
    if (value == UNINITIALIZED) {
      synchronized (this) {
        value = cachedValue;
        if (value == UNINITIALIZED) {
          cachedValue = value = delegate.get();
          // The delegate is dropped after use, so it can be collected and never runs again.
          delegate = null;
        }
      }
    }

    //noinspection unchecked
    return (T) value;
  }
}
