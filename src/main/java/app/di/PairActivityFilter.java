package app.di;

/**
 * Koin product of PairRepositoryDefinition: holds the entity DAO and the stats cache it is
 * built with; nothing reads it yet.
 */
public final class PairActivityFilter {
    public final Screen.Payload dao;
    public final StatsCache statsCache;

    public PairActivityFilter(Screen.Payload dao, StatsCache statsCache) {
        this.dao = dao;
        this.statsCache = statsCache;
    }
}
