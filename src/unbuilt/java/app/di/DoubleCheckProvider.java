/*
 * Wraps a delegate provider that may still be the UninitializedProvider placeholder. subscribe
 * hands the listener the delegate at once if it is set, or otherwise chains the listener onto the
 * pending ones. get forwards to the delegate.
 */
package app.di;

public class DoubleCheckProvider<T> implements Provider<T>, Deferrable<T> {
   public static final int ZERO;
   public volatile Provider<T> delegate;
   public Deferrable.Listener<T> deferred;

   static {
      ZERO = 0;
   }

   public DoubleCheckProvider(Deferrable.Listener<T> listener, Provider<T> provider) {
      this.deferred = listener;
      this.delegate = provider;
   }

   public void subscribe(Deferrable.Listener<T> listener) {
      // Fast path: reads the volatile delegate without locking.
      Provider<T> current = this.delegate;
      UninitializedProvider uninitialized = UninitializedProvider.INSTANCE;
      if (current != uninitialized) {
         listener.onAvailable(current);
         return;
      }

      Provider ready = null;
      Provider<T> latest;
      // The delegate is read again under the lock because it can be set after the unlocked check.
      // Without this, a listener could be queued after delivery has happened.
      synchronized(this) {
         latest = this.delegate;
         if (latest != uninitialized) {
            ready = latest;
         } else {
            // Not available yet: chain the listener behind the pending ones
            Deferrable.Listener<T> previous = this.deferred;
            this.deferred = new ChainedListener(previous, listener, 4);
         }
      }

      if (ready != null) {
         // The listener is called outside the lock.
         listener.onAvailable(latest);
      }
   }

   @Override
   public T get() {
      return this.delegate.get();
   }
}
