package app.di;

import com.google.android.gms.common.api.Status;

public abstract class PendingResult<R extends Payload> {
    /**
     * Callback that receives a {@link Status}.
     */
    public interface ResultCallback {
        /**
         * Receives only the Status, not a typed Payload result.
         */
        void onResult(Status status);
    }
}
