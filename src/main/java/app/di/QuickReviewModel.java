package app.di;

/**
 * A Koin singleton LauncherComponent resolves once at start, its only use (no caller reads a
 * member of it, so it has none). Which service the name stood for is not in the tree.
 */
public final class QuickReviewModel {
}
