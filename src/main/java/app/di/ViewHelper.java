package app.di;

/**
 * ThemeDefinition2's tenth Koin lookup (EventPublisher's ViewHelper). Nothing calls a member and
 * nothing in the tree builds or binds it: its meaning is unknown.
 */
public interface ViewHelper {
}
