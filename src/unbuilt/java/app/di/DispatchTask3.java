/*
 * A single Runnable holds three untyped objects and an int kind, and run() switches on kind to
 * cast the fields back and carry out one of four actions. Kinds 0 and 1 prepare a ServiceRef's
 * helper and then handle or start a session, or install a pack. Kind 2 logs and finishes a job.
 * Any other kind runs a store task under lock and, when it returns true, posts a state update and
 * reports success. The two constructors store their arguments in different fields, so the
 * constructor chosen must match the kind.
 */
package app.di;

import android.app.job.JobParameters;
import android.os.Bundle;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.Objects;

public final class DispatchTask3 implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * Fits kinds 0 and 1, which cast target to ServiceRef and extra to a Callback or String.
     */
    public DispatchTask3(final ServiceRef target, final Request payload, final Object extra, final int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Stores extra2 in target, so kind 2 expects the JobParameters here and the default branch
     * expects the AssetPackState.
     */
    public DispatchTask3(final Object payload, final Object extra1, Object extra2, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra1;
        this.target = extra2;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                final ServiceRef target = ((ServiceRef) this.target);
                target.helper.prepare();
                // A session whose task has no error goes to handleSession; a session with an error
                // goes to startSession.
                if (((Session) payload).task.getError() == null) {
                    target.helper.handleSession((Session) payload, (Callback) extra);
                } else {
                    target.helper.startSession((Session) payload, (Callback) extra);
                }
                break;
            }
            case 1: {
                final ServiceRef target =  ((ServiceRef) this.target);
                target.helper.prepare();
                target.helper.install((PackInfo) payload, ((String) extra));
                break;
            }
            case 2: {
                final Service service = ((Service) this.payload);
                final AudienceLogger audienceLogger = ((AudienceLogger) this.extra);
                final JobParameters jobParameters = ((JobParameters) this.target);
                // The null check makes a missing service fail before the log line and before
                // jobFinished is reached.
                Objects.requireNonNull(service);
                audienceLogger.debug.log("AppMeasurementJobService processed last upload request.");
                ((Scheduler) service.scheduler).jobFinished(jobParameters, false);
                break;
            }
            // Every kind other than 0, 1 and 2 lands here, including negative values.
            default: {
                final Host host = ((Host) this.payload);
                final Bundle bundle = ((Bundle) this.extra);
                final AssetPackState state = ((AssetPackState) this.target);
                final SessionStore store = host.context;
                Objects.requireNonNull(store);
                // The store task runs under the store's lock, and unboxing the result throws if it
                // returns null. Only a true result posts the StateUpdate to the main handler and
                // calls onSuccess on the current callback.
                boolean valid = (Boolean) store.callLocked(new SessionStoreTask(store, bundle, 6));
                if (valid) {
                    host.mainHandler.post(new StateUpdate(host, state, 10));
                    ((TaskResultCallback) host.resultCallback.get()).onSuccess();
                }
            }
        }
    }
}
