/*
 * Holds an ActivityHooks and a WallpaperController together in two final public fields.
 */
package app.di;

public final class ResultPair {
  public ResultPair(final ActivityHooks first,
      final WallpaperController second) {
    this.first = first;

    this.second = second;
  }

  public final ActivityHooks first;

  public final WallpaperController second;
}
