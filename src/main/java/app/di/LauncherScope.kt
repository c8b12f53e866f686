package app.di

/**
 * The fourth collaborator ServiceComponents holds (SyncProvider resolves it). No caller reads a
 * member of it; what it provides was not worked out (bound by LauncherScopeFactory).
 */
class LauncherScope
