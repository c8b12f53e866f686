package app.di;

/**
 * Koin single (DefaultInstanceFactory), built with no arguments. No caller reads it.
 */
public final class DefaultInstance {
}
