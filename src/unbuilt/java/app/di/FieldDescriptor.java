/*
 * Builds callable references. One constructor uses CallableBase.NoReceiver.INSTANCE as the
 * receiver, the other takes an explicit receiver.
 */
package app.di;

public class FieldDescriptor extends CallableRef {
   public FieldDescriptor(int arity, Class owner, String name, String signature, int flags) {
      super(arity, CallableBase.NoReceiver.INSTANCE, owner, name, signature, flags);
   }

   public FieldDescriptor(int arity, Object receiver, Class owner, String name, String signature, int flags) {
      super(arity, receiver, owner, name, signature, flags);
   }
}
