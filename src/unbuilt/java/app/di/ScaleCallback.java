/*
 * Listener that, on any scale event, sets its owner's scale to the fixed value captured at
 * construction and ignores the event's contents.
 */
package app.di;

public final class ScaleCallback implements Scalable.Listener {
    public final Scalable owner;
    public final float scale;


    public ScaleCallback(Scalable owner, float scale) {
        this.owner = owner;
        this.scale = scale;
    }

    @Override
    public final void onEvent(ScaleEvent event) {
        owner.setScale(this.scale);
    }
}
