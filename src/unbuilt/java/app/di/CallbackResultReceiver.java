/*
 * Adapts ResultReceiver to ResultCallback4. Each incoming result triggers callback2, running on
 * the constructor's handler when one is given.
 */
package app.di;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public final class CallbackResultReceiver extends ResultReceiver {

    public final ResultCallback4 callback2;

    public CallbackResultReceiver(final Handler handler,
                                  final ResultCallback4 callback2) {
        super(handler);
        this.callback2 = callback2;
    }

    @Override
    public final void onReceiveResult(final int resultCode,
                                      final Bundle resultData) {
        // The result code and bundle are dropped; the callback always receives null.
        callback2.onResult(null);
    }
}
