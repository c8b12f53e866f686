/*
 * Opens a details dialog: openDetails wraps the item in an ItemHolder for openScreen, which
 * registers a SessionRepository of the route and the host's screen with the router.
 */
package app.di;

public final class DetailsDialogNavigator implements UrlResolver {
    public final ThemeScreen host;
    public final DialogHelper router;
    public final AnalyticsLogger analytics;
    public DetailsDialogNavigator(ThemeScreen host, DialogHelper router, AnalyticsLogger analytics) {
        this.host = host;
        this.router = router;
        this.analytics = analytics;
    }
    @Override
    public void openDetails(LauncherItem item, boolean rotate) {
        openScreen(new ItemHolder(item), rotate);
    }
    @Override
    public void openScreen(SessionScope route, boolean allowAnimation) {
        // A LauncherItem route whose key type is 5 gets neither the analytics event nor a
        // registration.
        if ((route instanceof LauncherItem) && ((LauncherItem) route).getKey().getType() == 5) {
        } else {
            // The rotate flag from openDetails arrives here and only decides whether the event is
            // logged.
            if (allowAnimation) {
                this.analytics.logEvent("details_dialog", null);
            }
            this.router.register(new SessionRepository(route, this.host.screen), null);
        }
    }

}
