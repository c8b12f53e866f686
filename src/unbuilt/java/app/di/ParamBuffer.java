/*
 * Holds a fixed-length value array and a parallel callback array for one DispatchContext, plus a
 * mutable index starting at 0.
 */
package app.di;

public final class ParamBuffer {
  public final DispatchContext owner;
  public final Object[] values;
  public final Callback<Object>[] callbacks;
  public int index;

  public ParamBuffer(DispatchContext handleDispatch, int length) {
    this.owner = handleDispatch;
    this.values = new Object[length];
    //noinspection unchecked
    this.callbacks = new Callback[length];
  }
}
