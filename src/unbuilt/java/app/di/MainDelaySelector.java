/*
 * Picks the main dispatcher for delays once, at class load. It is the fallback executor unless the
 * kotlinx.coroutines.main.delay system property is true, and even then only if the main UI
 * dispatcher is itself a MainDispatcher.
 */
package app.di;

public final class MainDelaySelector {
    public static final MainDispatcher mainDispatcher;
    public static final boolean isMainDelayEnabled;

    static {
        final boolean delayEnabled = SystemPropertyReader.getBoolean("kotlinx.coroutines.main.delay", false);
        isMainDelayEnabled = delayEnabled;
        MainDispatcher chosen;
        if (!delayEnabled) {
            chosen = FallbackExecutor.INSTANCE;
        } else {
            final DispatcherBase dispatcher = Main.dispatcher;
            final UiDispatcher main = MainDispatcherHolder.dispatcher;
            // Called before the instanceof test, so whatever it checks runs even when the fallback
            // ends up chosen.
            main.ensureAvailable();
            MainDispatcher selected;
            if (!(main instanceof MainDispatcher)) {
                selected = FallbackExecutor.INSTANCE;
            } else {
                selected = (MainDispatcher) main;
            }
            chosen = selected;
        }
        mainDispatcher = chosen;
    }
}
