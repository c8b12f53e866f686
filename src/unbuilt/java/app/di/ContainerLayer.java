/*
 * Renders a layer whose drawing, bounds and key path lookup are handed to an inner LayerGroup
 * built from its definition's shapes. Its text properties and matte layer come from its own
 * definition and fall back to the composition's layer definition when those are null.
 */
package app.di;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.Collections;
import java.util.List;

public class ContainerLayer extends LayerBase {
    public final Composition composition;
    public final LayerGroup containerLayer;

    public ContainerLayer(LayerHost layerHost, LayerDefinition layerDefinition, Composition composition) {
        super(layerHost, layerDefinition);
        this.composition = composition;
        this.containerLayer = new LayerGroup(layerHost, this, new LayerModel("__container", layerDefinition.shapes, false));
        this.containerLayer.setContents(Collections.emptyList(), Collections.emptyList());
    }

    @Override
    public void getBounds(RectF rectF, Matrix matrix, boolean z) {
        super.getBounds(rectF, matrix, z);
        // The base bounds are set first, then the group's bounds are added using this layer's own
        // transformMatrix rather than the passed matrix.
        this.containerLayer.getBounds(rectF, this.transformMatrix, z);
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix matrix, int i) {
        // Only the group is drawn, with the caller's matrix and integer passed through unchanged.
        this.containerLayer.draw(canvas, matrix, i);
    }

    @Override
    public TextProperties getTextProperties() {
        TextProperties textProperties = this.layerDefinition.textProperties;
        // A null value from both definitions is returned as null.
        return textProperties != null ? textProperties : this.composition.layerDefinition.textProperties;
    }

    @Override
    public void resolveKeyPath(ElementPath keyPath, int i, List<ElementPath> list, ElementPath keyPath2) {
        this.containerLayer.resolveKeyPath(keyPath, i, list, keyPath2);
    }

    @Override
    public MatteLayer getMatteLayer() {
        MatteLayer matteLayer = this.layerDefinition.matteLayer;
        return matteLayer != null ? matteLayer : this.composition.layerDefinition.matteLayer;
    }
}
