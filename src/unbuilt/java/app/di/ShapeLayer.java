/*
 * Holds the immutable description of one animation layer: its shapes, masks, solid fill, frame
 * range, keyframes, effects and parent link. It also renders a readable outline of the layer.
 * Parent names are resolved by id through the shared LayerComposition, so the outline depends on
 * that composition holding the ancestors.
 */
package app.di;

import java.util.List;
import java.util.Locale;

public class ShapeLayer {

    public final List<RequestTransformer> shapes;
    public final LayerComposition layerLookup;

    public final long id;

    public final float inFrame;

    public final float outFrame;

    public final String refId;
    public final List<Mask> masks;
    public final List<Subscription<Float>> floatKeyframes;

    public final long parentId;
    public final TimeRemap timeRemap;
    public final String name;
    public final int solidWidth;
    public final int solidHeight;
    public final int solidColor;
    public final int layerType;
    public final int matteType;
    public final ListSourceFactory keyframes;
    public final int blendMode;
    public final boolean hidden;
    public final EffectList effects;
    public final KeyframeTrack transform;
    public final int parentCount;
    public final CrashlyticsSettingsStore textProperties;
    public final LayerExtra extra;

    public ShapeLayer(List<RequestTransformer> list, LayerComposition composition, String name, long layerId, int layerType, long parentId, String refId, List<Mask> masks, KeyframeTrack keyframeTrack, int width, int height, int solidColor, float in, float outFrame, int blendMode, int matteType, ListSourceFactory keyframe, EffectList effectList, List<Subscription<Float>> keyframes, int parentCount, TimeRemap timeRemap, boolean hidden, CrashlyticsSettingsStore textProperties, LayerExtra layerExtra) {
        this.shapes = list;
        this.layerLookup = composition;
        this.name = name;
        this.id = layerId;
        this.layerType = layerType;
        this.parentId = parentId;
        this.refId = refId;
        this.masks = masks;
        this.transform=keyframeTrack;
        this.solidWidth=width;
        this.solidHeight=height;
        this.solidColor=solidColor;
        this.inFrame=in;
        this.outFrame=outFrame;
        this.blendMode=blendMode;
        this.matteType=matteType;
        this.keyframes=keyframe;
        this.effects=effectList;
        this.floatKeyframes=keyframes;
        this.parentCount=parentCount;
        this.timeRemap=timeRemap;
        this.hidden=hidden;
        this.textProperties=textProperties;
        this.extra=layerExtra;

    }

    @Override
    public String toString() {
        // Renders the outline with no indentation prefix.
        return describe("");
    }

    /**
     * Builds the outline in a fixed order: name, then parent chain, mask count, solid background
     * and one line per shape. The prefix indents each section line.
     */
    public String describe(String prefix) {
        StringBuilder sb = StringBuilderFactory.create(prefix);
        sb.append(this.name);
        sb.append("\n");
        // Walks up the parent chain by repeated id lookups until `findLayer` returns null. For
        // example, a layer whose parent is B, where B's parent is A, prints "Parents: B->A".
        ShapeLayer layerModel = layerLookup.findLayer(this.parentId);
        if (layerModel != null) {
            sb.append("\t\tParents: ");
            sb.append(layerModel.name);
            layerModel = layerLookup.findLayer(layerModel.parentId);
            while (layerModel != null) {
                sb.append("->");
                sb.append(layerModel.name);
                layerModel = layerLookup.findLayer(layerModel.parentId);
            }
            // The parent line ends by appending the prefix and then the newline, rather than
            // starting with the prefix.
            sb.append(prefix).append("\n");
        }
        if (!this.masks.isEmpty()) {
            sb.append(prefix);
            sb.append("\tMasks: ").append(this.masks.size());
            sb.append("\n");
        }
        // The background line appears only when both sizes are non-zero. A 100 by 50 layer with
        // color 0xFF0000 prints "100x50 FF0000". A negative color prints its two's-complement hex,
        // so -1 gives FFFFFFFF.
        if (!(this.solidWidth == 0 || this.solidHeight == 0)) {
            sb.append(prefix).append("\tBackground: ");
            sb.append(String.format(Locale.US, "%dx%d %X\n", this.solidWidth, this.solidHeight, this.solidColor));
        }
        if (!this.shapes.isEmpty()) {
            sb.append(prefix);
            sb.append("\tShapes:\n");
            // Each shape prints through its own toString, indented by the prefix and two tabs.
            for (RequestTransformer shapeStroke : this.shapes) {
                sb.append(prefix).append("\t\t");
                sb.append(shapeStroke);
                sb.append("\n");
            }
        }
        return sb.toString();
    }
}
