/*
 * Handler bound to whichever Looper the caller passes, with no behavior of its own.
 */
package app.di;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler {
    public MainHandler(Looper looper) {
        super(looper);
    }
}
