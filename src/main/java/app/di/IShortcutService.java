/*
 * Empty marker interface extending IInterface, with no methods of its own.
 */
package app.di;

import android.os.IInterface;

public interface IShortcutService extends IInterface {}
