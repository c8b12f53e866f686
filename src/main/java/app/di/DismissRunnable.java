package app.di;

/**
 * End action of SettingsScreen.animateDismiss: once the screen has faded out, its view is taken
 * out of the launcher container. The int is the decompiled lambda's index and selects nothing.
 */
final class DismissRunnable implements Runnable {
    private final SettingsScreen screen;

    DismissRunnable(SettingsScreen screen, int index) {
        this.screen = screen;
    }

    @Override
    public void run() {
        this.screen.container.removeView(this.screen.screenView);
    }
}
