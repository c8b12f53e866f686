package app.di

/**
 * The notification summary sheet's policy object (Koin product of ProviderWrapperFactory, built
 * around the bound [NotificationBundle]); Config hands it to NotificationSummaryPresenter.
 */
class ListenerHub(@JvmField val bundle: NotificationBundle)
