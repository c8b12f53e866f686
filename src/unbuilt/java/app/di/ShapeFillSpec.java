/*
 * Immutable description of a path fill: label, color source, optional shader, fill type, and
 * enabled and visible flags. createLayer turns it into a ShapeFillRenderer that is handed this
 * spec.
 */
package app.di;

import android.graphics.Path;

public class ShapeFillSpec implements Brush {
  public final String label;
  public final ColorSource colorSource;
  public final boolean fillEnabled;
  public final Path.FillType fillType;
  public final ShaderSource shader;
  public final boolean visible;

  public ShapeFillSpec(String label, boolean fillEnabled, Path.FillType fillType, ColorSource colorSource, ShaderSource shader, boolean visible) {
    this.label = label;
    this.fillEnabled = fillEnabled;
    this.fillType = fillType;
    this.colorSource = colorSource;
    this.shader = shader;
    this.visible = visible;
  }

  @Override
  public Mergeable createLayer(LayerParent layerParent, LayerTarget layerTarget) {
    // Each call makes a new renderer, and all of them refer to this same spec.
    return new ShapeFillRenderer(layerParent, layerTarget, this);
  }

  @Override
  public String toString() {
    return "ShapeFill{color=, fillEnabled=" +
      (fillEnabled) +
      '}';
  }
}
