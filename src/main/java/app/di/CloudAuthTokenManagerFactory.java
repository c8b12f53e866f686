/*
 * Koin definition that builds a new CloudAuthTokenManager on every call, reading nothing from the
 * scope or parameters it is given.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

/** Builds the CloudAuthTokenManager LauncherComponent resolves at start. */
public final class CloudAuthTokenManagerFactory extends Lambda implements Function2 {
    /**
     * One instance can serve every registration, because invoke keeps no state.
     */
    public static final CloudAuthTokenManagerFactory INSTANCE = new CloudAuthTokenManagerFactory();

    public CloudAuthTokenManagerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new CloudAuthTokenManager();
    }
}
