/*
 * Turns game rotation vector readings into X and Y rotation of a view. Each sensor event yields
 * the angle change since the previous rotation matrix. That change adds to pitch and roll, and
 * applyRotation maps the sum onto the view. When motion stays below a threshold past a 100 ms
 * deadline and autoReset is set, settle() clears the state and springs the view back to 0. paused
 * blocks sensor input until both springs have ended. startListening and stopListening register and
 * unregister the sensor. The constructor installs a touch listener on the view.
 */
package app.di;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Controller to translate device tilt into corresponding view rotation.
 */
public final class TiltController implements SensorEventListener, DynamicAnimation.OnAnimationEndListener {

    public static final Companion Companion = new Companion(null);

    public boolean autoReset;
    public boolean listening;
    public boolean paused;
    public float maxFlingVelocity;

    public final View view;
    public final NetworkStatus callback;

    public float pitch;
    public float roll;
    public float pitchOffset;
    public float rollOffset;

    public SpringAnimation rollSpring;
    public SpringAnimation pitchSpring;

    /**
     * -1 means no settle is pending; otherwise it is an event timestamp in nanoseconds after which
     * a still device settles.
     */
    public long settleDeadline;

    /**
     * A quarter turn in radians (45 degrees). applyRotation clamps at this value, where sin(2r) =
     * 1 gives 0.1 * 180 = 18 degrees.
     */
    private static final float MAX_ROTATION = (float) (Math.PI * 0.25);

    public SensorManager sensorManager;
    public Sensor rotationSensor;
    public long lastTimestamp;

    public final float[] rotationMatrix;
    public final float[] previousRotationMatrix;
    public final float[] angleChange;

    public VelocityTracker velocityTracker;

    public TiltController(Context context, View view, NetworkStatus callback) {
        this.view = view;
        this.callback = callback;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        rotationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);

        rotationMatrix = new float[9];
        angleChange = new float[3];
        previousRotationMatrix = new float[9];
        settleDeadline = -1;
        autoReset = true;

        velocityTracker = VelocityTracker.obtain();
        // One SpringForce with final position 0 drives both axes, so both return to flat. A
        // damping ratio of 0.3 is underdamped, so the view overshoots and bounces before resting.
        SpringForce spring = new SpringForce(0);
        spring.setDampingRatio(0.3F);
        spring.setStiffness(200F);
        rollSpring = new SpringAnimation(view, DynamicAnimation.ROTATION_Y);
        rollSpring.setSpring(spring);
        rollSpring.addEndListener(this);
        // Spring values are kept within plus or minus 25 degrees on each axis.
        this.rollSpring.setMinValue(-25);
        this.rollSpring.setMaxValue(25);

        pitchSpring = new SpringAnimation(view, DynamicAnimation.ROTATION_X);
        pitchSpring.setSpring(spring);
        pitchSpring.addEndListener(this);
        this.pitchSpring.setMinValue(-25);
        this.pitchSpring.setMaxValue(25);

        MotionSample sampleA = new MotionSample();
        MotionSample sampleB = new MotionSample();
        MotionSample sampleC = new MotionSample();
        MotionSample sampleD = new MotionSample();

        final float density = context.getResources().getDisplayMetrics().density;
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();

        view.setOnTouchListener(new TiltTouchListener(this, sampleA, sampleB, sampleC, sampleD, density));
    }




    /**
     * Repeated calls do nothing. If the device has no game rotation vector sensor, only the flag
     * is set.
     */
    public final void startListening() {
        if (listening) {
            return;
        }
        listening = true;
        if (rotationSensor != null) {
            sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_GAME);
        }
        velocityTracker = VelocityTracker.obtain();
    }

    /** Stops following the device's rotation (the card's host has gone to the background). */
    public final void stopListening() {
        if (!listening) {
            return;
        }
        listening = false;
        // Removes this listener from every sensor it was registered with.
        sensorManager.unregisterListener(this);
        velocityTracker.clear();
    }

    @Override
    public void onAnimationEnd(
            DynamicAnimation property, boolean canceled, float value, float velocity) {
        // Both springs report here, and sensor input resumes only once neither axis is still
        // animating.
        if (!pitchSpring.isRunning() && !rollSpring.isRunning()) {
            paused = false;
        }
    }

    // Each axis is limited to +/-18 degrees of rotation.
    public final void applyRotation() {
        View v = view;
        float r = Math.min(Math.max(pitch + pitchOffset, -MAX_ROTATION), MAX_ROTATION);
        // Worked example: r = pi/12 (15 degrees) gives sin(pi/6) = 0.5, so 0.5 * 0.1 * 180 = 9
        // degrees.
        v.setRotationX((float) (Math.sin(r * 2.0) * 0.1 * 180));
        float r2 = Math.min(Math.max(roll + rollOffset, -MAX_ROTATION), MAX_ROTATION);
        view.setRotationY((float) (Math.sin(r2 * 2.0) * 0.1 * 180));
    }


    /**
     * The arguments are the spring start values: X for pitch (ROTATION_X) and Y for roll
     * (ROTATION_Y).
     */
    public final void settle(float constOffsetX, float constOffsetY) {
        pitchOffset = 0;
        rollOffset = 0;
        pitch = 0;
        roll = 0;
        Arrays.fill(previousRotationMatrix, 0, previousRotationMatrix.length, 0);

        rollSpring.setStartValue(constOffsetY);
        pitchSpring.setStartValue(constOffsetX);
        rollSpring.start();
        pitchSpring.start();

        settleDeadline = -1;
        // Blocks onSensorChanged until onAnimationEnd sees both springs stopped.
        paused = true;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) { }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (paused || event == null || event.sensor.getType() != Sensor.TYPE_GAME_ROTATION_VECTOR) {
            return;
        }
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        // getAngleChange fills index 1 with the pitch change and index 2 with the roll change
        // relative to the previous matrix. The copy must come after it, or the change would always
        // be zero.
        SensorManager.getAngleChange(angleChange, rotationMatrix, previousRotationMatrix);
        System.arraycopy(rotationMatrix, 0, previousRotationMatrix, 0, rotationMatrix.length - 0);

        // Angular speed in radians per nanosecond, built from the pitch and roll changes only.
        double changeMag = Math.hypot(angleChange[1], angleChange[2])
                / Math.abs(event.timestamp - lastTimestamp);

        // The first usable event only records its timestamp, because there is no earlier time to
        // measure against.
        if (lastTimestamp == 0) {
            if (angleChange[0] != 0 || angleChange[1] != 0) {
                lastTimestamp = event.timestamp;
            }
            return;
        }
        lastTimestamp = event.timestamp;

        // Worked example: 0.002 rad over 10 ms (1e7 ns) is exactly 2e-10, so slower motion counts
        // as still.
        if (changeMag < 2e-10) {
            // A settle needs a pending deadline that has passed and autoReset enabled.
            if (settleDeadline != -1 && settleDeadline < lastTimestamp && autoReset) {
                settle(0, 0);
            }
            return;
        }

        // 100 ms in nanoseconds. Each moving event pushes the settle deadline out again.
        settleDeadline = lastTimestamp + (long) (100 * 1000000.0);
        pitch = pitch - angleChange[1];
        roll = roll - angleChange[2];
        applyRotation();
    }






    public static final class Companion {

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
        }
    }
}
