/*
 * Wraps a possibly null DisplayCutout so that equality, hashing and string form follow the wrapped
 * cutout, with a null cutout hashing to 0. The nested class offers static calls that read safe
 * insets and bounding rectangles from a cutout or build a new one from them.
 */
package app.di;

import android.graphics.Rect;
import android.view.DisplayCutout;

import java.util.List;

/**
 * Helper class for accessing {@link android.view.DisplayCutout}.
 *
 */
public final class CutoutCompat {
  public final DisplayCutout cutout;

  public CutoutCompat(DisplayCutout cutout) {
    this.cutout = cutout;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CutoutCompat that = (CutoutCompat) o;
    return ObjectsUtil.equal(cutout, that.cutout);
  }

  @Override
  public int hashCode() {
    return (cutout == null) ? 0 : cutout.hashCode();
  }

  @Override
  public String toString() {
    return "DisplayCutoutCompat{" + cutout + "}";
  }

  public static class CutoutApi {
    /**
     * Each getter calls straight into the given cutout, so a null argument throws
     * NullPointerException.
     */
    public static int getSafeInsetLeft(DisplayCutout cutout) {
      return cutout.getSafeInsetLeft();
    }

    public static int getSafeInsetTop(DisplayCutout cutout) {
      return cutout.getSafeInsetTop();
    }

    public static int getSafeInsetRight(DisplayCutout cutout) {
      return cutout.getSafeInsetRight();
    }

    public static int getSafeInsetBottom(DisplayCutout cutout) {
      return cutout.getSafeInsetBottom();
    }

    public static List<Rect> getBoundingRects(DisplayCutout cutout) {
      return cutout.getBoundingRects();
    }

    /**
     * The safe insets and bounding rectangles are passed unchanged to the platform constructor.
     */
    public static DisplayCutout createCutout(Rect safeInsets, List<Rect> boundingRects) {
      return new DisplayCutout(safeInsets, boundingRects);
    }
  }
}
