/*
 * Serves as a Koin definition lambda that returns a new, empty SessionRecorder on every call and
 * reads neither the scope nor the parameters. Whether one instance is shared is decided by how it
 * is registered.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

/** Builds the SessionRecorder LauncherComponent resolves at start. */
public final class SessionRecorderFactory extends Lambda implements Function2 {
    public static final SessionRecorderFactory INSTANCE = new SessionRecorderFactory();

    public SessionRecorderFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        return new SessionRecorder();
    }
}
