package app.di;

/**
 * Koin-bound pair of the page DAO and the analytics (PairedStateFactory); SettingsManagerFactory
 * hands it to the app coordinator.
 */
public final class Pair2 {
    public final PageDao pageDao;
    public final Analytics analytics;

    public Pair2(PageDao pageDao, Analytics analytics) {
        this.pageDao = pageDao;
        this.analytics = analytics;
    }
}
