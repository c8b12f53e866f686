/*
 * Named shape model with a position animation, a size animation and hidden and reversed flags.
 * toContent turns it into a ShapeContent bound to the given render target and layer.
 */
package app.di;

import android.graphics.PointF;

public class ShapeData implements ContentModel {
    public final String name;
    public final AnalyticsEventListener<PointF, PointF> position;
    public final PointKeyframeAnimation size;
    public final boolean hidden;
    public final boolean reversed;

    public ShapeData(String name, AnalyticsEventListener<PointF, PointF> position, PointKeyframeAnimation size, boolean hidden, boolean reversed) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.hidden = hidden;
        this.reversed = reversed;
    }

    @Override
    public Mergeable toContent(RenderTarget renderTarget, LayerContext layerContext) {
        // Each call makes a new ShapeContent, and every one of them holds this same model.
        return new ShapeContent(renderTarget, layerContext, this);
    }
}
