/*
 * Contract for a source that registers listeners, exposes a Session, and can be closed; each
 * listener receives a Session through onResult.
 */
package app.di;

public interface TaskCallback {
    void addListener(Listener listener);

    void removeListener(Listener listener);

    Session getSession();

    void close();

    interface Listener {
        void onResult(Session session);
    }
}
