package app.di;

/**
 * The launcher-wide read-only mode EditShortcutItem checks beside a shortcut's own read-only flag.
 * Nothing in the tree turns it on, so it stays off.
 */
public final class ReadOnlyMode {
    private ReadOnlyMode() {
    }

    public static boolean isEnabled() {
        return false;
    }
}
