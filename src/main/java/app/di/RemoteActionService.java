/*
 * Binder interface that reports a version and dispatches a bundle from a sender to a receiver with
 * a timeout.
 */
package app.di;

import android.os.Bundle;
import android.os.IInterface;

public interface RemoteActionService extends IInterface {

  int getVersion();

  void dispatch(String sender, String receiver, Bundle args, long timeout);
}
