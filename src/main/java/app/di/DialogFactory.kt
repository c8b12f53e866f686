package app.di

/**
 * What DialogManagerImpl is built with (its third argument) and hands to every dialog presenter in
 * ComponentScope.FeatureFlags. No caller reads a member of it, so it declares none; Koin binds it
 * (ServiceModule's SettingsProvider entry, built by SettingsProviderFactory).
 */
class DialogFactory
