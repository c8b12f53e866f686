/*
 * Runnable that holds two untyped objects and an integer kind, and runs one of eleven actions
 * chosen by kind; each branch casts first and second to the types that action needs. The actions
 * cover delivering a billing outcome, applying an analytics config, merging default event
 * parameters, queueing service work, resolving a string flag for a waiting thread, chaining task
 * continuations, forwarding an intent, reporting a task failure, and resuming a coroutine
 * continuation. Callers must pair each kind with objects of the matching types, or run throws
 * ClassCastException.
 */
package app.di;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.TreeSet;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class DispatchTask implements Runnable {
    /**
     * Values 0 through 9 select a branch in run; any other value falls through to the default
     * coroutine resume.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // Takes the two objects in reverse order; the marker only selects this overload.
    public DispatchTask(Object first, Object second, int kind, ReversedOrderMarker marker) {
        this.kind = kind;
        // Swapping here lets a caller pass (a, b, k, marker) and get first = b, second = a, the
        // same fields as new DispatchTask(b, a, k).
        this.second = first;
        this.first = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                BillingCallbackHolder holder = (BillingCallbackHolder) first;
                BillingOutcome argument = (BillingOutcome) second;
                // When an update listener is set, the outcome is passed to it with a null second
                // argument; otherwise nothing is delivered and only the logging-level check runs.
                if (((BillingClientState) holder.owner.client).updateListener != null) {
                    ((BillingClientState) holder.owner.client).updateListener.onUpdated(argument, null);
                } else {
                    Objects.requireNonNull((BillingClientState) holder.owner.client);
                    int unused = BillingLogging.logLevel;
                    Log.isLoggable("BillingClient", 5);
                }
                break;
            }
            case 1: {
                ((AnalyticsConnection) second).context.recordActivity();
                AnalyticsContext context = ((AnalyticsConnection) second).context;
                AppConfig config = (AppConfig) first;
                // The worker-thread check and prepareService come before checkNotNull on
                // config.id, so a config without an id fails only after the service has been
                // prepared.
                context.scheduler().checkOnWorkerThread();
                context.prepareService();
                CommonUtilsKt.checkNotNull(config.id);
                context.applyConfig(config);
                break;
            }
            case 2: {
                MeasurementController service = (MeasurementController) this.first;
                Bundle defaults = (Bundle) second;
                // A null bundle replaces every stored default with an empty Bundle and returns
                // without sending anything to the service, unlike the non-null path.
                if (defaults == null) {
                    service.root.persistedState().defaultEventParams.set(new Bundle());
                } else {
                    // The stored bundle is edited in place and written back at the end, so keys
                    // absent from defaults keep their earlier values.
                    Bundle existing = service.root.persistedState().defaultEventParams.get();
                    for (String key : defaults.keySet()) {
                        Object value = defaults.get(key);
                        // Only null, String, Long and Double values pass; for example an Integer
                        // value is logged and skipped, and error code 27 is reported only when
                        // isReportableType accepts it.
                        if (value != null && !(value instanceof String) && !(value instanceof Long) && !(value instanceof Double)) {
                            if (service.root.utils().isReportableType(value)) {
                                service.root.utils().reportError(service.errorListener, null, 27, null, null, 0);
                            }
                            service.root.logger().error.logValues("Invalid default event parameter type. Name, value", key, value);
                            continue;
                        }
                        if (!MeasurementUtils.isInvalidName(key)) {
                            // Mapping a key to null removes that stored default, so callers can
                            // clear one parameter without resetting the rest.
                            if (value == null) {
                                existing.remove(key);
                            } else {
                                MeasurementUtils validator = service.root.utils();
                                Objects.requireNonNull(service.root);
                                // A non-null value is stored only if isValidValue accepts it for
                                // the "param" kind with the argument 100; rejected values are
                                // dropped without a log line here.
                                if (validator.isValidValue("param", key, 100, value)) {
                                    service.root.utils().putValue(existing, key, value);
                                }
                            }
                        } else {
                            service.root.logger().error.logValue("Invalid default event parameter name. Name", key);
                        }
                    }
                    service.root.utils();
                    int maxParams = service.root.config.eventParamLimit();
                    // Over the limit, keys are kept in alphabetical order up to maxParams; with a
                    // limit of 2 and keys c, a, b, the keys a and b stay and c is removed, then
                    // code 26 is reported.
                    if (existing.size() > maxParams) {
                        int count = 0;
                        // Iterating a separate sorted copy lets keys be removed from existing
                        // inside the loop.
                        for (String key : new TreeSet<>(existing.keySet())) {
                            if (++count > maxParams) {
                                existing.remove(key);
                            }
                        }
                        service.root.utils().reportError(service.errorListener, null, 26, null, null, 0);
                        service.root.logger().error.log("Too many default event parameters set. Discarding beyond event parameter limit");
                    }
                    service.root.persistedState().defaultEventParams.set(existing);
                    // The trimmed bundle is saved first and then sent to the service through a
                    // kind-3 ServiceTask, using a config built with false.
                    ServiceClient dispatcher = service.root.serviceClient();
                    dispatcher.checkOnWorkerThread();
                    dispatcher.checkInitialized();
                    AppConfig filter = dispatcher.buildConfig(false);
                    dispatcher.runOnService(new ServiceTask(dispatcher, filter, existing, 3));
                }
                break;
            }
            case 3: {
                // Same sequence as the parameter upload: thread and initialization checks, a
                // config built with false, then the callback is queued on the service.
                ServiceClient dispatcher = ((AppMeasurementDynamiteService) second).WxSraNmVWb3V88HqB.serviceClient();
                ServiceCallback task = (ServiceCallback) first;
                dispatcher.checkOnWorkerThread();
                dispatcher.checkInitialized();
                AppConfig filter = dispatcher.buildConfig(false);
                dispatcher.runOnService(new CallbackTask(dispatcher, filter, task));
                break;
            }
            case 4:
                // Holding the reference's monitor is required for notify, which wakes a thread
                // waiting on the same reference; the finally block runs notify even when the
                // lookup throws, so that thread is still woken.
                synchronized ((AtomicReference) first) {
                    try {
                        AtomicReference ref = (AtomicReference) first;
                        MeasurementController targetService = (MeasurementController) second;
                        MeasurementConfig refs = targetService.root.config;
                        MeasurementController service2 = (MeasurementController) second;
                        String sessionId = service2.root.idProvider().getAppId();
                        FlagValueCache cache = ServiceRegistry.stringFlag;
                        Objects.requireNonNull(refs);
                        // Without an app id the flag is read with a null override; otherwise the
                        // override is looked up by app id and the flag's name.
                        if (sessionId == null) {
                            ref.set((String) cache.getValue(null));
                        } else {
                            String prefix = refs.overrides.lookup(sessionId, cache.name);
                            ref.set((String) cache.getValue(prefix));
                        }
                    } finally {
                        ((AtomicReference) first).notify();
                    }
                }
                break;
            case 5: {
                ((AnalyticsContext) first).recordActivity();
                AnalyticsContext context = (AnalyticsContext) first;
                Runnable task = (Runnable) second;
                context.scheduler().checkOnWorkerThread();
                // pendingTasks is created on first use, and the task is added before
                // ensureConnected is called.
                if (context.pendingTasks == null) {
                    context.pendingTasks = new ArrayList<>();
                }
                context.pendingTasks.add(task);
                ((AnalyticsContext) first).ensureConnected();
                break;
            }
            case 6: {
                Task next;
                try {
                    // The continuation receives the whole first task and must return a Task; a
                    // RuntimeExecutionException is unwrapped to its cause when that cause is an
                    // Exception.
                    next = (Task) ((TaskContinuation) ((ContinuationListener) second).continuation).then((Task) first);
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        ((ContinuationListener) second).resultTask.setException((Exception) e.getCause());
                    } else {
                        ((ContinuationListener) second).resultTask.setException(e);
                    }
                    break;
                } catch (Exception e) {
                    ((ContinuationListener) second).resultTask.setException(e);
                    break;
                }
                // A null result fails the listener with a NullPointerException; otherwise the
                // listener is attached to the returned task for success, failure and cancellation
                // on the background executor, so that task's outcome reaches it.
                if (next == null) {
                    ((ContinuationListener) second).onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    Executor exec = Executors.BACKGROUND_EXECUTOR;
                    next.addOnSuccessListener(exec, (ContinuationListener) second);
                    next.addOnFailureListener(exec, (ContinuationListener) second);
                    next.addOnCanceledListener(exec, (ContinuationListener) second);
                }
                break;
            }
            case 7: {
                Task next;
                try {
                    // The continuation receives getResult(), so a failed first task surfaces here
                    // as RuntimeExecutionException and a cancelled one as CancellationException;
                    // failures go through onFailure rather than setException.
                    next = ((SuccessContinuation) ((ContinuationListener) second).continuation).then(((Task) first).getResult());
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        ((ContinuationListener) second).onFailure((Exception) e.getCause());
                    } else {
                        ((ContinuationListener) second).onFailure(e);
                    }
                    break;
                } catch (CancellationException e) {
                    // Cancellation cancels the result task instead of failing it.
                    ContinuationListener callback = (ContinuationListener) second;
                    switch (callback.kind) {
                        case 0:
                            callback.resultTask.setCanceled();
                            break;
                        default:
                            callback.resultTask.setCanceled();
                            break;
                    }
                    break;
                } catch (Exception e) {
                    ((ContinuationListener) second).onFailure(e);
                    break;
                }
                if (next == null) {
                    ((ContinuationListener) second).onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    Executor exec = Executors.BACKGROUND_EXECUTOR;
                    next.addOnSuccessListener(exec, (ContinuationListener) second);
                    next.addOnFailureListener(exec, (ContinuationListener) second);
                    next.addOnCanceledListener(exec, (ContinuationListener) second);
                }
                break;
            }
            case 8:
                IntentForwarder sink = (IntentForwarder) this.first;
                Intent intent = (Intent) second;
                // The intent is handed to the handler together with the forwarder's own source.
                sink.handler.handleIntent(sink.source, intent);
                break;
            case 9:
                // The registration lock is held while the listener is read and called; a null
                // listener means nothing is reported.
                synchronized (((FailureListenerRegistration) second).lock) {
                    FailureListener cb = ((FailureListenerRegistration) second).listener;
                    if (cb != null) {
                        TaskState taskHolder = (TaskState) first;
                        Exception ex;
                        // The exception is read under the task's own lock, nested inside the
                        // registration lock.
                        synchronized (taskHolder.lock) {
                            ex = taskHolder.exception;
                        }
                        cb.onFailure(ex);
                    }
                }
                break;
            default:
                ((CancellableContinuation) second).resumeUndispatched((CoroutineContext) first, UnitObject.instance);
                break;
        }
    }
}
