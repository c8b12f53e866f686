package app.di

/**
 * What DialogManagerImpl is built with (its third argument) and hands to every dialog presenter in
 * ComponentScope.FeatureFlags. No caller reads a member of it, and no first-commit class or Koin
 * factory builds it, so it declares none.
 */
interface DialogFactory
