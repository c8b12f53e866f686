/*
 * Immutable holder whose constructor stores four references in public final fields, with no checks
 * or other behaviour.
 */
package app.di;

public final class NetworkClient {
    public final Screen.Payload source;
    public final UserResolver target;
    public final ContentIndex options;
    public final Migrations listener;

    public NetworkClient(Screen.Payload source, UserResolver target, ContentIndex options,
                         Migrations listener) {
        this.source = source;
        this.target = target;
        this.options = options;
        this.listener = listener;
    }
}
