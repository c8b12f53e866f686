/*
 * One callback object implements four listener interfaces over a single untyped target. Each
 * method casts the target to the type it needs: a deferred Crashlytics proxy, a debug command
 * handler, or a zero-argument function. If the target does not match that type, the call throws
 * ClassCastException, so each instance serves only the role that fits its target.
 */
package app.di;

import android.util.Log;

import dralalio.launcher.R;

import java.util.Objects;

public final class CrashlyticsCallbacks implements CompletionListener, ResultListener, Deferrable.Listener, EventDispatcher.Handler {

    public final Object target;

    public CrashlyticsCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public void onTokenTask(InstanceProvider provider) {
        DeferredCrashlyticsProxy proxy = (DeferredCrashlyticsProxy) target;
        Objects.requireNonNull(proxy);
        Log.isLoggable("FirebaseCrashlytics", 3);
        // Stores the provider's logger in the proxy's deferred slot.
        proxy.deferredLogger.set((CrashLogger) provider.get());
    }

    @Override
    public void logInstallationId(TaskHandle task) {
        DebugCommandHandler handler = (DebugCommandHandler) this.target;
        CharSequence title = handler.activity.getText(R.string.dialog_analytics_installation_token_title);
        String str = null;

        // The token falls back to "[UNKNOWN]" when the task failed, gave no result, or the result
        // held a null token.
        if (task.isSuccessful()) {
            TokenResult result = (TokenResult) task.getResult();
            if (result != null) {
                str = result.getToken();
            }
        }
        if (str == null) {
            str = "[UNKNOWN]";
        }
        DialogLauncher.Companion.show(handler.getDebugSettings(), false, null, new PageUpdate(title, str), 3, null);
    }

    /**
     * Ignores the event and builds the target's descriptor, discarding the returned value.
     */
    @Override
    public void onComplete(DispatchEvent event) {
        ((ZeroArgFunction) this.target).buildDescriptor();
    }
}
