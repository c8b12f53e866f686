package app.di;

/**
 * The screen dependencies (Screen.Payload) DockLayout keeps as its {@code holder}; Koin-bound
 * (SingleDependencyFactory2 builds it from the scope's Payload). Nothing reads more of it.
 */
public final class Reporter {
   public final Screen.Payload payload;

   public Reporter(Screen.Payload payload) {
      this.payload = payload;
   }
}
