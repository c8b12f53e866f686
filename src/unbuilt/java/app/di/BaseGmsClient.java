/*
 * Base for clients of a remote service that add an account and a scope set, taken from a
 * ClientContext, to RemoteServiceClient. The constructor passes a connection supervisor and
 * availability checker to the superclass and wraps the callbacks and flags in forwarding adapters.
 */
package app.di;

import android.accounts.Account;
import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

public abstract class BaseGmsClient<T extends IInterface> extends RemoteServiceClient<T> implements com.google.android.gms.common.api.UvjfHm8MvS8gx4fdfteH.iPIdIx3DT9cyBigirAflmub {
    public final Account account;
    public final Set<Scope> scopes;

    public BaseGmsClient(Context context, Looper looper, int clientId, ClientContext clientContext, ClientCallbacks callbacks, ClientFlags flags) {
        // The requireNonNull calls run while the super arguments are evaluated, so a null
        // callbacks or flags throws NullPointerException ("null reference") before the superclass
        // is built.
        super(context, looper, ConnectionSupervisor.getInstance(context), AvailabilityChecker.INSTANCE, clientId, new ForwardingCallback(Objects.requireNonNull(callbacks, "null reference")), new ForwardingListener(Objects.requireNonNull(flags, "null reference")), clientContext.clientName);
        this.account = clientContext.account;
        Set<Scope> set = clientContext.scopes;
        for (Scope scope : set) {
            if (!set.contains(scope)) {
                throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
            }
        }
        this.scopes = set;
    }

    @Override
    public final Account getAccount() {
        return this.account;
    }

    @Override
    public Set<Scope> nRCT6ftsPuFlEjdS35gTL8ud1MK2() {
        // Exposes the scopes only when the inherited check returns true; otherwise it returns an
        // immutable empty set.
        return txIAfnrieo6ukGbuLIzJBF() ? this.scopes : Collections.emptySet();
    }

    @Override
    public final Executor getExecutor() {
        return null;
    }

    @Override
    public final Set<Scope> getScopes2() {
        return this.scopes;
    }
}
