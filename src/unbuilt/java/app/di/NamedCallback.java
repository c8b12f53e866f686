/*
 * Callback that, once a composition finishes loading, passes the stored name to the target's
 * applyName; the composition itself is not used.
 */
package app.di;

public final class NamedCallback implements CompositionTarget.CompositionCallback {
  public final CompositionTarget target;
  public final String name;

  public NamedCallback(CompositionTarget target, String name) {
    this.target = target;
    this.name = name;
  }

  @Override
  public final void onCompositionLoaded(LottieComposition composition) {
    target.applyName(name);
  }
}
