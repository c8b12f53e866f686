/*
 * Immutable description made of a name, two animatable points, a keyframe track and an enabled
 * flag. Each call to create builds a new MergeableContent from the canvas and key providers plus
 * this factory itself.
 */
package app.di;

public class ProviderFactory implements ModelFactory {
    public final String name;
    public final AnimatablePoint primary;
    public final AnimatablePoint secondary;
    public final KeyframeTrack options;
    public final boolean enabled;

    public ProviderFactory(final String name,
                           final AnimatablePoint primary, final AnimatablePoint secondary,
                           final KeyframeTrack options, final boolean enabled) {
        this.name = name;
        this.primary = primary;
        this.secondary = secondary;
        this.options = options;
        this.enabled = enabled;
    }

    @Override
    public Mergeable create(CanvasProvider canvasProvider, KeyProvider keyProvider) {
        return new MergeableContent(canvasProvider, keyProvider, this);
    }

}
