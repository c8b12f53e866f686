package app.di;

/**
 * One changelog entry, identified by the app version it describes.
 */
public final class ActionEvent {
    public final int version;

    public ActionEvent(int version) {
        this.version = version;
    }
}
