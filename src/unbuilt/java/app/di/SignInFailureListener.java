package app.di;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

/**
 * Handles connection progress reports and sign-in failures for an API client.
 */
public final class SignInFailureListener implements BaseClient.ConnectionProgressCallbacks,
        SignInConnectionListener {
    public final ApiConnectionManager manager;
    public final Api.Client apiClient;
    public final ClientKey<?> clientKey;
    public AccountAccessor accountAccessor = null;
    public Set<Scope> scopes = null;
    public boolean signInRequested = false;

    public SignInFailureListener(ApiConnectionManager self, Api.Client apiClient, ClientKey clientKey) {
        this.manager = self;
        this.apiClient = apiClient;
        this.clientKey = clientKey;
    }

    /**
     * Posts the reported connection result to the manager's handler.
     *
     * @param connectionResult the reported result.
     */
    @Override
    public final void reportConnectionResult(ConnectionResult connectionResult) {
        // The result is handled later on the manager's handler rather than on the reporting
        // thread.
        manager.handler.post(
                new ConnectionResultRunnable(this, connectionResult));
    }

    /**
     * Disconnects the client registered for this key and passes the failure on to its connection.
     *
     * @param result The result of the failed sign-in.
     */
    public final void onSignInFailed(ConnectionResult result) {
        // The key may already be gone from the map; in that case the failure is ignored.
        ApiConnection apiManager = manager.connections.get(clientKey);
        if (apiManager != null) {
            // Disconnecting and failure handling must run on the connection's handler thread.
            CommonUtilsKt.checkOnHandlerThread(apiManager.manager.handler);
            // The disconnect reason names the client class and the failing result for logging.
            apiManager.client.disconnect(
                    "onSignInFailed for " + apiManager.client.getClass().getName() +
                            " with " + String.valueOf(result));
            // The client is disconnected before the failure is handed on, so the connection
            // handles it with the client already down.
            apiManager.handleConnectionFailed(result, null);
        }
    }
}
