package app.di;

import android.view.MotionEvent;
import android.view.View;

/**
 * The finger's part of TiltController: a drag on the card tilts it towards the finger (pitch from
 * the vertical distance, roll from the horizontal one, both from where the finger went down), and
 * on release the springs carry it back flat, starting with the finger's speed.
 */
public final class TiltTouchListener implements View.OnTouchListener {

    /** The tilt in radians per dp of drag: 100 dp reach the controller's limit of pi/4. */
    private static final float RADIANS_PER_DP = (float) (Math.PI * 0.25 / 100);
    /** About the card's tilt in degrees per dp of drag, for the springs' starting speed. */
    private static final float DEGREES_PER_DP = RADIANS_PER_DP * 36;

    private final TiltController controller;
    /** Where the finger went down. */
    private final MotionSample down;
    /** Where the finger is now. */
    private final MotionSample current;
    /** The controller's offsets (pitch, roll) when the finger went down. */
    private final MotionSample startOffsets;
    /** The finger's speed at release, in px per second. */
    private final MotionSample velocity;
    private final float density;

    public TiltTouchListener(TiltController controller, MotionSample down, MotionSample current,
            MotionSample startOffsets, MotionSample velocity, float density) {
        this.controller = controller;
        this.down = down;
        this.current = current;
        this.startOffsets = startOffsets;
        this.velocity = velocity;
        this.density = density;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        controller.velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                controller.rollSpring.cancel();
                controller.pitchSpring.cancel();
                down.set(event.getRawX(), event.getRawY());
                startOffsets.set(controller.pitchOffset, controller.rollOffset);
                return true;
            case MotionEvent.ACTION_MOVE:
                current.set(event.getRawX(), event.getRawY());
                controller.pitchOffset = startOffsets.x - (current.y - down.y) / density * RADIANS_PER_DP;
                controller.rollOffset = startOffsets.y + (current.x - down.x) / density * RADIANS_PER_DP;
                controller.applyRotation();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                controller.velocityTracker.computeCurrentVelocity(1000, controller.maxFlingVelocity);
                velocity.set(controller.velocityTracker.getXVelocity(), controller.velocityTracker.getYVelocity());
                controller.velocityTracker.clear();
                controller.rollSpring.setStartVelocity(velocity.x / density * DEGREES_PER_DP);
                controller.pitchSpring.setStartVelocity(-velocity.y / density * DEGREES_PER_DP);
                controller.settle(view.getRotationX(), view.getRotationY());
                return true;
            default:
                return false;
        }
    }
}
