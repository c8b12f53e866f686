package app.di;

import android.os.Parcel;

/**
 * Binder stub base for RemoteService, created by passing null and 0 to BinderStub.
 */
public class RemoteServiceStub extends BinderStub implements RemoteService {
  public static final int TRANSACTION_FIRST;

  protected RemoteServiceStub() {
    super(null, 0);
  }

  @Override
  public final boolean handleTransaction(int code, final Parcel input,
                                         final Parcel reply, int flags) {
    throw null;
  }

  static {
    // Assigned in the static initializer rather than at the declaration.
    TRANSACTION_FIRST = 0;
  }
}
