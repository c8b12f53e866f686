/*
 * Hands a font load result to a callback on the given Handler's thread, so the callback runs later
 * rather than inside dispatchResult.
 */
package app.di;

import android.graphics.Typeface;
import android.os.Handler;

public class FontResultDispatcher {
    public final FontCallback mFontRequestCallback;
    public final Handler mHandler;

    public FontResultDispatcher(FontCallback fontCallback, Handler handler) {
        this.mFontRequestCallback = fontCallback;
        this.mHandler = handler;
    }

    public void dispatchResult(FontLoader.AtAGlanceInfo atAGlanceInfo) {
        int i = atAGlanceInfo.resultCode;
        // Result code 0 is success and carries a typeface; any other code goes to the failure
        // runnable unchanged.
        if (i == 0) {
            Typeface typeface = atAGlanceInfo.typeface;
            this.mHandler.post(new FontRetrievedRunnable(this, this.mFontRequestCallback, typeface));
        } else {
            this.mHandler.post(new FontFailedRunnable(this, this.mFontRequestCallback, i));
        }
    }
}
