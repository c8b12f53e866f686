package app.di;

/**
 * One changelog entry, identified by the app version it describes: its title, its icon and an
 * optional cover picture (0 for none).
 */
public final class ActionEvent {
    public final int version;
    public final int title;
    public final int iconRes;
    public final int coverRes;

    public ActionEvent(int version, int title, int iconRes, int coverRes) {
        this.version = version;
        this.title = title;
        this.iconRes = iconRes;
        this.coverRes = coverRes;
    }
}
