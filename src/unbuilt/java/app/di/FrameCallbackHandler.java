/*
 * Choreographer frame callback that acts according to an integer type. Type 0 advances a
 * CloseAppAnimationView by one frame. Any other type sweeps a FrameScheduler's callback list: it
 * nulls expired entries, compacts the list, and posts the scheduler's frame runnable again only
 * while entries remain, so frame requests stop once the list is empty.
 */
package app.di;

import android.os.SystemClock;
import android.view.Choreographer;

import dralalio.launcher.ui.CloseAppAnimationView;

public final class FrameCallbackHandler implements Choreographer.FrameCallback {
    public final int type;
    public final Object target;

    public FrameCallbackHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        int i = type;
        Object obj = target;
        switch (i) {
            case 0:
                ((CloseAppAnimationView) obj).advanceFrame();
                break;
            default:
                FrameScheduler frameScheduler = (FrameScheduler) obj;
                FrameScheduler.Companion companion = FrameScheduler.Companion;
                // Expiry is checked against uptimeMillis, not against the frame time passed in.
                long uptimeMillis = SystemClock.uptimeMillis();
                FrameScheduler.CallbackList callbackList = frameScheduler.callbacks;
                int size = callbackList.entries.size();
                for (int i2 = 0; i2 < size; i2++) {
                    FrameScheduler.Entry entry = callbackList.entries.get(i2);
                    boolean z = false;
                    // Expired entries are nulled in place rather than removed, so indices stay
                    // valid during this forward pass; dirty records that compaction is needed.
                    if (entry != null && entry.isExpired(uptimeMillis)) {
                        z = true;
                    }
                    if (z) {
                        callbackList.entries.set(i2, null);
                        callbackList.dirty = true;
                    }
                }
                if (callbackList.dirty) {
                    // Removing from the end backward keeps the indices of entries not yet visited
                    // unchanged. For example, [a, null, b] keeps b at index 2, removes the null at
                    // index 1, and ends as [a, b].
                    int size2 = callbackList.entries.size() - 1;
                    if (size2 >= 0) {
                        while (true) {
                            int i3 = size2 - 1;
                            if (callbackList.entries.get(size2) == null) {
                                callbackList.entries.remove(size2);
                            }
                            if (i3 < 0) {
                                break;
                            } else {
                                size2 = i3;
                            }
                        }
                    }
                    callbackList.dirty = false;
                }
                if (!callbackList.entries.isEmpty()) {
                    ((Choreographer) frameScheduler.choreographer.getValue()).postFrameCallback(frameScheduler.frameRunnable);
                    break;
                }
                break;
        }
    }
}
