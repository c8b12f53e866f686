/*
 * Binder interface for reading a label and requesting a new on/off state.
 */
package app.di;

import android.os.IInterface;
import android.os.RemoteException;

public interface ToggleRemote extends IInterface {
    String getLabel() throws RemoteException;
    boolean requestToggle(boolean newState) throws RemoteException;
}
