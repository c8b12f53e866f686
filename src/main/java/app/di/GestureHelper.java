/*
 * Holds a GestureDetector, built from the caller's context and listener, behind a GestureDelegate
 * reference.
 */
package app.di;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;

public final class GestureHelper {
	public final GestureDelegate impl;

	public GestureHelper(Context context, GestureDetector.OnGestureListener listener) {
		// The handler is always null here; only the context and listener come from the caller.
		impl = new GestureDetectorImpl(context, listener, null);
	}

	public interface GestureDelegate {
	}

	public static class GestureDetectorImpl implements GestureDelegate {
		public final GestureDetector detector;

		public GestureDetectorImpl(Context context, GestureDetector.OnGestureListener listener, Handler handler) {
			detector = new GestureDetector(context, listener, handler);
		}
	}
}
