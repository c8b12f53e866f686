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

    /**
     * An entry as the changelog list (BooleanProvider) builds it. Its message, Lottie animation,
     * linked post, animation colour setup and three flags are not kept: nothing reads them yet
     * (what the flags mean was not worked out).
     */
    public ActionEvent(int version, int title, int iconRes, int coverRes, int messageRes, int animationRes,
            boolean flag1, String url, boolean flag2, boolean flag3, kotlin.jvm.functions.Function1 animationSetup) {
        this(version, title, iconRes, coverRes);
    }
}
