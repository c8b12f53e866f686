package app.di;

/**
 * What the home list's scrollbar is built from (Koin builds it in StorageSyncFactory): the
 * result handler, the layout settings, the fonts, the section feedback and the scrollbar's
 * gesture holder.
 */
public final class GridConfig {
    public final ResultHandler resultHandler;
    public final LayoutSettings overlayState;
    public final CoinFlipSettings themeProvider;
    public final NetworkStatus sectionPresenter;
    public final ScrollbarConfig scrollbarConfig;

    public GridConfig(ResultHandler resultHandler, LayoutSettings overlayState, CoinFlipSettings themeProvider, NetworkStatus sectionPresenter, ScrollbarConfig scrollbarConfig) {
        this.resultHandler = resultHandler;
        this.overlayState = overlayState;
        this.themeProvider = themeProvider;
        this.sectionPresenter = sectionPresenter;
        this.scrollbarConfig = scrollbarConfig;
    }
}
