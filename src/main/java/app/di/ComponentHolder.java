package app.di;

/**
 * Immutable bundle of the seventeen collaborators passed in together. The field names do not match
 * their types, so go by the type when picking a field.
 */
public final class ComponentHolder {
    public final ContentIndex container;
    public final UrlResolver contentView;
    public final ActivityHooks headerView;
    public final AnalyticsLogger footerView;
    public final SingleDependencyService toolbar;
    public final AtAGlanceController listView;
    public final CalendarObserver scrollView;
    public final Dispatcher2 dispatcher;
    public final TitleComponent titleView;
    public final PromptFactory subtitleView;
    public final AppComponents badgeView;
    public final LauncherDependencies iconView;
    public final EntityStore.EntityDao menuView;
    public final NotificationDotsController notificationDots;
    public final DividerComponent dividerView;
    public final OverlayComponent overlayView;
    public final LauncherScreen decorView;

    /**
     * Every argument is stored as given, with no null checks or copies, so callers decide the
     * ownership and lifetime of each collaborator.
     */
    public ComponentHolder(ContentIndex container, UrlResolver contentView, ActivityHooks headerView, AnalyticsLogger footerView, SingleDependencyService toolbar, AtAGlanceController listView, CalendarObserver scrollView, Dispatcher2 dispatcher, TitleComponent titleView, PromptFactory subtitleView, AppComponents badgeView, LauncherDependencies iconView, EntityStore.EntityDao menuView, NotificationDotsController notificationDots, DividerComponent dividerView, OverlayComponent overlayView, LauncherScreen decorView) {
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
