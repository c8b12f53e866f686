/*
 * Abstract base pairing a ListenerOwner with one listener; subclasses supply notifyListener and
 * onDispose, and clearListener nulls the listener under this object's lock, then removes the
 * holder under the owner's listeners lock.
 */
package app.di;

public abstract class ListenerHolder<TListener>
{
   public final ListenerOwner owner;
   public TListener listener;
   public boolean disposed;

   public ListenerHolder(ListenerOwner listenerOwner, TListener listener) {
      owner = listenerOwner;
      this.listener = listener;
      disposed = false;
   }

   public abstract void notifyListener(TListener TListener);

   public abstract void onDispose();

   public final void clearListener() {
      synchronized(this) {
         listener = null;
      }

      synchronized(owner.listeners) {
         owner.listeners.remove(this);
      }

   }

}
