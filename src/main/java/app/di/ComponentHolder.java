/*
 * Immutable holder for seventeen collaborators that are passed into one constructor and exposed as
 * public final fields. The fields are assigned once and never change afterwards, so every reader
 * sees the same references for the holder's lifetime. Several field names do not match their
 * declared types, so go by each field's type rather than its name. No argument is checked, so a
 * null passed in is stored as it is. The holder performs no wiring or lookup of its own; it only
 * carries the references to whoever reads them.
 */
package app.di;

public final class ComponentHolder {
    public final IconFetcher container;
    public final UrlResolver contentView;
    public final ActivityHooks headerView;
    public final AnalyticsLogger footerView;
    public final SingleDependencyService toolbar;
    public final AtAGlanceController listView;
    public final CalendarObserver scrollView;
    public final Dispatcher2 dispatcher;
    public final AppSettings titleView;
    public final PromptFactory subtitleView;
    public final AppComponents badgeView;
    public final LauncherDependencies iconView;
    public final Screen.Payload menuView;
    public final NotificationDotsController notificationDots;
    public final ComponentResolver dividerView;
    public final SectionDeps overlayView;
    public final LauncherScreen decorView;

    public ComponentHolder(IconFetcher container, UrlResolver contentView, ActivityHooks headerView, AnalyticsLogger footerView, SingleDependencyService toolbar, AtAGlanceController listView, CalendarObserver scrollView, Dispatcher2 dispatcher, AppSettings titleView, PromptFactory subtitleView, AppComponents badgeView, LauncherDependencies iconView, Screen.Payload menuView, NotificationDotsController notificationDots, ComponentResolver dividerView, SectionDeps overlayView, LauncherScreen decorView) {
        this.container = container;
        this.contentView = contentView;
        this.headerView = headerView;
        this.footerView = footerView;
        this.toolbar = toolbar;
        this.listView = listView;
        this.scrollView = scrollView;
        this.dispatcher = dispatcher;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.menuView = menuView;
        this.notificationDots = notificationDots;
        this.dividerView = dividerView;
        this.overlayView = overlayView;
        this.decorView = decorView;
    }
}
