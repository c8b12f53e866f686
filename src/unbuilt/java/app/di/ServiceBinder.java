/*
 * Reference-counts calls made over one bound service. beginCall records the call's callback, bumps
 * the call count and posts a connect task to a handler thread shared by every binder with the same
 * tag. endCall drops the callback and posts an unbind task only once the count falls to zero. The
 * lock guards the callback set and the count, and notifyBinderDied fails every recorded call; each
 * beginCall is meant to be paired with one endCall.
 */
package app.di;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class ServiceBinder {
    // One handler thread per tag, shared by all binders.
    public static final Map HANDLERS = new HashMap();
    public final Object lock;
    public final Intent serviceIntent;
    public final ServiceConnector connector;
    public final BinderLogger logger;
    public final Context context;
    public final String tag;
    public final WeakReference listenerRef;
    public IInterface service;
    public boolean bound;
    public final AtomicInteger callCount;
    public final IBinder.DeathRecipient deathRecipient;
    public final Set activeCalls;
    public final List pendingTasks;
    public ServiceConnection serviceConnection;

    public ServiceBinder(Context context, BinderLogger logger, String tag, Intent serviceIntent, ServiceConnector connector, ConnectionListener listener) {
        this.pendingTasks = new ArrayList();
        this.activeCalls = new HashSet();
        this.lock = new Object();
        this.deathRecipient = new DeathListener(this);
        this.callCount = new AtomicInteger(0);
        this.context = context;
        this.logger = logger;
        this.tag = tag;
        this.serviceIntent = serviceIntent;
        this.connector = connector;
        this.listenerRef = new WeakReference(null);
    }

    public final void endCall(ResultCallback4 resultCallback4) {
        synchronized (this.lock) {
            this.activeCalls.remove(resultCallback4);
        }
        synchronized (this.lock) {
            AtomicInteger count = this.callCount;
            int n = count.get();
            // Example: with two calls open, the count drops from 2 to 1 and the connection stays;
            // with one call it drops to 0 and the unbind is posted; at 0 nothing is decremented
            // and an unbind is still posted.
            if (n > 0 && count.decrementAndGet() > 0) {
                this.logger.debug("Leaving the connection open for other ongoing calls.");
                return;
            }
        }
        ServiceUnbindTask unbindTask = new ServiceUnbindTask(this);
        this.getHandler().post(unbindTask);
    }

    public final Handler getHandler() {
        Map map = HANDLERS;
        Handler handler;
        synchronized (map) {
            // Checking and inserting under the map's monitor means concurrent binders with one tag
            // start only one thread.
            if (!map.containsKey(this.tag)) {
                HandlerThread handlerThread = new HandlerThread(this.tag, 10);
                handlerThread.start();
                Handler looperHandler = new Handler(handlerThread.getLooper());
                map.put(this.tag, looperHandler);
            }
            handler = (Handler) map.get(this.tag);
        }
        return handler;
    }

    public final void beginCall(SafeRunnable safeRunnable, ResultCallback4 resultCallback4) {
        synchronized (this.lock) {
            this.activeCalls.add(resultCallback4);
            resultCallback4.task.addCompletionListener(new BindTask(this, resultCallback4, 5));
        }
        synchronized (this.lock) {
            // getAndIncrement returns the count before this call, so 0 marks the first caller, and
            // anything higher means another call already holds the connection.
            int n = this.callCount.getAndIncrement();
            if (n > 0) {
                this.logger.info("Already connected to the service.");
            }
        }
        ConnectTask connectTask = new ConnectTask(this, safeRunnable.resultSource, safeRunnable);
        // The connect task is posted even when already connected, and runs on the tag's thread
        // after any earlier posted work.
        this.getHandler().post(connectTask);
    }

    // Fails every active call after the remote binder has died.
    public final void notifyBinderDied() {
        synchronized (this.lock) {
            for (ResultCallback4 resultCallback4 : (Set<ResultCallback4>) this.activeCalls) {
                resultCallback4.trySetException(new RemoteException(String.valueOf(this.tag).concat(" : Binder has died.")));
            }
            // Clearing leaves the call count unchanged, so later endCall calls still decrement it
            // while removing nothing from the set.
            this.activeCalls.clear();
        }
    }
}
