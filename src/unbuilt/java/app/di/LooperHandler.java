/*
 * Handler that only forwards its looper and optional callback to the platform Handler.
 */
package app.di;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler {
  public LooperHandler(Looper looper) {
    super(looper);
  }

  public LooperHandler(Looper looper, Callback callback) {
    super(looper, callback);
  }
}
