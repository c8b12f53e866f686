/*
 * Interface extending Android's IInterface without declaring any methods.
 */
package app.di;

import android.os.IInterface;

public interface WidgetService extends IInterface {

}
