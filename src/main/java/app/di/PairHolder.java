package app.di;

/**
 * Koin product of PairServiceFactory2: holds the icon shape settings and the analytics it is
 * built with; nothing reads it yet.
 */
public final class PairHolder {
    public final IconShapeManager iconShapeManager;
    public final Analytics analytics;

    public PairHolder(IconShapeManager iconShapeManager, Analytics analytics) {
        this.iconShapeManager = iconShapeManager;
        this.analytics = analytics;
    }
}
