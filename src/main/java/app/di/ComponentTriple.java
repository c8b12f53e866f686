/*
 * Immutable holder that passes a LauncherItem.Dependencies, a ContextService and an Analytics
 * instance together as one value.
 */
package app.di;

public final class ComponentTriple {
  public final LauncherItem.Dependencies key;
  public final ContextService target;
  public final Analytics state;

  public ComponentTriple(LauncherItem.Dependencies key, ContextService target, Analytics state) {
    this.key = key;
    this.target = target;
    this.state = state;
  }

}
