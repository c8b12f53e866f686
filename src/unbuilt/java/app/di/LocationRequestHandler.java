/*
 * Serves two roles over three stored objects whose types depend on which method runs. In log, they
 * are location settings and an optional cancellation token; the request is validated and
 * attributed to callers through a WorkSource. The client is then either asked directly for updates
 * or, without that feature, a main-looper listener is registered and a service message is
 * enqueued. In get, they are a context holder and two providers, and one of two callback values is
 * picked depending on whether a network is active.
 */
package app.di;

import android.content.Context;
import android.os.Looper;
import android.os.WorkSource;
import android.util.Log;

import com.google.android.gms.location.LocationRequest;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class LocationRequestHandler implements EventLoggable, Provider {
    public final Object contextProvider;
    public final Object primaryProvider;
    public final Object fallbackProvider;

    public LocationRequestHandler(Object contextProvider, Object primaryProvider, Object fallbackProvider) {
        this.contextProvider = contextProvider;
        this.primaryProvider = primaryProvider;
        this.fallbackProvider = fallbackProvider;
    }

    @Override
    public void log(Object host, Object source) {
        // In log, primaryProvider holds the request settings and fallbackProvider holds the
        // cancellation token, which may be null.
        LocationUpdates locationHost = (LocationUpdates) this.primaryProvider;
        CancellationToken cancellation = (CancellationToken) this.fallbackProvider;
        LocationHost locationHost1 = (LocationHost) host;
        TaskSource task = (TaskSource) source;
        boolean validPriority;
        int priority = locationHost.request.ij08ww8s5xj6oxoZJLLRzzsO;
        int normalizedPriority = priority;
        // Only 100, 102, 104 and 105 pass. Any other value fails the argument check below, which
        // reports the priority in its message.
        if (priority == 100 || priority == 102 || priority == 104) {
            validPriority = true;
        } else if (priority == 105) {
            validPriority = true;
        } else {
            validPriority = false;
        }
        CommonUtilsKt.checkArgumentFormat(validPriority, "priority %d must be a Priority.PRIORITY_* constants", normalizedPriority);
        long expiration = locationHost.request.cAoxKQeMgLKwEkhhTQbx7mS;
        // The stored field is treated as an elapsed-realtime deadline, and Long.MAX_VALUE means no
        // deadline and is kept as is. Example: a deadline of 15000 at elapsedRealtime 10000 gives
        // 5000 ms, while a passed deadline gives zero or less and fails the check.
        long timeout = expiration == Long.MAX_VALUE ? Long.MAX_VALUE : expiration - android.os.SystemClock.elapsedRealtime();
        CommonUtilsKt.checkArgumentWithMessage(timeout > 0, "durationMillis must be greater than 0");
        long maxUpdateAge = locationHost.maxUpdateAgeMillis;
        CommonUtilsKt.checkArgumentWithMessage(maxUpdateAge >= 0, "maxUpdateAgeMillis must be greater than or equal to 0");
        boolean waitForLocation = locationHost.waitForAccurateLocation;
        java.util.Collection<WorkSourceEntry> workSources = locationHost.workSources;
        WorkSource workSource = new WorkSource();
        // Attributes the request to each caller, preferring the (uid, name) variant when available
        for (WorkSourceEntry entry : workSources) {
            int uid = entry.uid;
            String packageName = entry.name;
            java.lang.reflect.Method nameMethod = app.di.WorkSourceUtil.nameMethod;
            // When the two-argument method exists, the loop moves on after calling it, even if the
            // call throws. So the uid-only method is tried only when nameMethod is null.
            if (nameMethod != null) {
                String name = packageName == null ? "" : packageName;
                try {
                    nameMethod.invoke(workSource, uid, name);
                    continue;
                } catch (Exception e) {
                    // Failures are logged with Log.wtf rather than thrown, so one bad entry does
                    // not stop attribution of the remaining entries.
                    Log.wtf("WorkSourceUtil", "Unable to assign blame through WorkSource", e);
                    continue;
                }
            }
            java.lang.reflect.Method uidMethod = app.di.WorkSourceUtil.uidMethod;
            if (uidMethod != null) {
                try {
                    Object[] args = new Object[1];
                    args[0] = uid;
                    uidMethod.invoke(workSource, args);
                } catch (Exception e) {
                    Log.wtf("WorkSourceUtil", "Unable to assign blame through WorkSource", e);
                }
            }
        }
        RequestParams request = new RequestParams(maxUpdateAge, 0, normalizedPriority, timeout, waitForLocation, new WorkSource(workSource));
        // The same sourceCallback receives results on either path below.
        SourceCallback sourceCallback = new SourceCallback(task);
        Objects.requireNonNull(locationHost1);
        // With the feature, the client takes the request in one call and returns a pending handle
        // that cancellation can act on.
        if (locationHost1.hasFeature(FeatureList.LOCATION_UPDATES)) {
            PendingRequest pendingRequest = ((app.di.ServiceClient) locationHost1.getClient()).requestUpdates(request, sourceCallback);
            // When a token is given, completion of its task runs a ListenerRemover that wraps the
            // pending request.
            if (cancellation != null) {
                CrashlyticsSettingsStore shim = new CrashlyticsSettingsStore(pendingRequest, 3);
                Task<Void> cancelledTask = cancellation.task;
                ExecutorCompat.DirectExecutor directExecutor = ExecutorCompat.DirectExecutor.INSTANCE;
                ListenerRemover completionListener = new ListenerRemover(shim);
                cancelledTask.addOnCompleteListener(directExecutor, completionListener);
            }
        } else {
            // Without the feature, fall back to a listener-based location request
            AtomicReference<LocationListenerHandler> listenerRef = new AtomicReference<>();
            // listenerRef is still empty here and is filled once the handler exists, so
            // configRequest can reach a handler that is created after it.
            ConfigRequest configRequest = new ConfigRequest(locationHost1, listenerRef, 1);
            CallbackRunner runner = new CallbackRunner(sourceCallback, configRequest);
            // Prefers the main looper. Only if that is null does it use the calling thread's
            // looper, which must already be prepared.
            Looper targetLooper = Looper.getMainLooper();
            if (targetLooper == null) {
                boolean onLooperThread = Looper.myLooper() != null;
                CommonUtilsKt.checkState(onLooperThread, "Can't create handler inside thread that has not called Looper.prepare()");
                targetLooper = Looper.myLooper();
            }
            String tag = LocationCallback.class.getSimpleName();
            CommonUtilsKt.checkNotNull(targetLooper, "Looper must not be null");
            LocationListenerHandler listenerHandler = new LocationListenerHandler(targetLooper, runner, tag);
            listenerRef.set(listenerHandler);
            if (cancellation != null) {
                Task<Void> cancelledTask2 = cancellation.task;
                ListenerRemover completionListener2 = new ListenerRemover(configRequest);
                cancelledTask2.addOnCompleteListener(ExecutorCompat.DirectExecutor.INSTANCE, completionListener2);
            }
            // Builds a platform LocationRequest from the validated values, and the two calls with
            // 0L set two further fields to zero.
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.NSAtE4VwPa1o9cRVUO(request.interval);
            locationRequest.dtEFV4nqcKFoJzFJpMmJYH6V(0L);
            locationRequest.cAoxKQeMgLKwEkhhTQbx7mS(0L);
            locationRequest.ccANDV07qV(request.workSource);
            LocationUpdates updates = LocationUpdates.from(null, locationRequest);
            // The wrapped updates object is marked trusted and given the validated priority before
            // it is sent.
            updates.trusted = true;
            updates.setPriority(request.priority);
            ResultCallback originTransportHolder = new ResultCallback(sourceCallback);
            LocationListenerHandler.Listener listener = listenerHandler.listener;
            if (listener == null) {
                RuntimeException missingListener = new RuntimeException();
                return;
            }
            // Locks the host and then its listenerMap, so the lookup and insert of a listener's
            // holder cannot interleave. A listener that is already registered reuses its existing
            // holder instead of getting a second one.
            synchronized (locationHost1) {
                ListenerHolder listenerHolder;
                synchronized (locationHost1.listenerMap) {
                    listenerHolder = locationHost1.listenerMap.get(listener);
                    if (listenerHolder == null) {
                        listenerHolder = new ListenerHolder(listenerHandler);
                        locationHost1.listenerMap.put(listener, listenerHolder);
                    }
                }
                ServiceClient client = (ServiceClient) locationHost1.getClient();
                String listenerKey = listener.name;
                int identity = System.identityHashCode(listener.target);
                int length = String.valueOf(listenerKey).length();
                // The key is the listener name, an @ and the identity hash of its target, for
                // example cb@1234. The capacity adds 12 to the name length to leave room for the
                // separator and the hash digits.
                String keyEnvelope = new StringBuilder(length + 12).append(listenerKey).append("@").append(identity).toString();
                // Message type 1 carries the updates, the listener holder, a result callback and
                // the key, and leaves the other slots null.
                client.enqueue(new ServiceMessage(1, updates, null, listenerHolder, null, originTransportHolder, keyEnvelope));
            }
        }
    }

    @Override
    public Object get() {
        Context context = ((ContextHolder) (Provider) this.contextProvider).getContext();
        // Both providers are wrapped in LazyValue objects, and getValue is called only on the one
        // that is chosen below.
        LazyValue strictPolicy = Providers.resolve((Provider) this.primaryProvider);
        LazyValue relaxedPolicy = Providers.resolve((Provider) this.fallbackProvider);
        // With no active network the strict policy value is used; with any active network the
        // relaxed one is used.
        TaskResultCallback target = NetworkUtils.getActiveNetwork(context) == null
                ? (TaskResultCallback) strictPolicy.getValue()
                : (TaskResultCallback) relaxedPolicy.getValue();
        // A null result is rejected with a NullPointerException that carries the @Provides
        // message.
        Objects.requireNonNull(target, "Cannot return null from a non-@Nullable @Provides method");
        return target;
    }
}
