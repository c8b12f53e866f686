/*
 * A FrameLayout that draws its children shifted by a damped overscroll offset and springs that
 * offset back to zero. The offset changes through setOverscroll(int), which clamps it to plus or
 * minus maxOverscroll, or through the springs writing OVERSCROLL_PROPERTY; each change
 * invalidates, and drawChild turns the value into a canvas translation along the configured
 * orientation. EdgeFactory gives a RecyclerView edge effects that draw nothing and hand fling
 * velocity to release, which may fire a haptic tick and then starts overscrollSpring from the
 * current offset.
 */
package dralalio.launcher.ui;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.ranges.RangesKt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EdgeEffect;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import androidx.dynamicanimation.animation.FloatPropertyCompat;
import app.di.AndroidVersions;
import app.di.AnimationAwaiter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.di.NetworkStatus;
import androidx.dynamicanimation.animation.SpringAnimation;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import dralalio.launcher.R;
import dralalio.launcher.util.SwitchCaseException;

public class RubberBandLayout extends FrameLayout implements KoinComponent {

	public static final Companion Companion = new Companion(null);

	// Animatable property backed by the overscroll value of the layout.
	public static final FloatPropertyCompat<RubberBandLayout> OVERSCROLL_PROPERTY = new FloatPropertyCompat<RubberBandLayout>("value") {

		@Override
		public float getValue(@NonNull RubberBandLayout object) {
			RubberBandLayout rbl = (RubberBandLayout) object;
			return rbl.getOverscroll();
		}

		@Override
		public void setValue(@NonNull RubberBandLayout object, float overscroll) {
			((RubberBandLayout) object).setOverscroll(overscroll);
			((RubberBandLayout) object).invalidate();
		}
	};

	public final SpringAnimation returnToHomeSpring;
	private static void getReturnToHomeSpringAnnotations(){}

	public final SpringAnimation overscrollSpring;
	private static void getOverscrollSpringAnnotations(){}

	/**
	 * Resolved on the first haptic tick under a synchronized Lazy, so a layout that never ticks
	 * never looks up NetworkStatus.
	 */
	public final Lazy vibrationManagerLazy;
	public float overscroll;
	/**
	 * Upper bound of the offset in pixels and the reference for the draw fraction.
	 */
	public final float maxOverscroll;

	/**
	 * Axis of the draw offset, LinearLayout.VERTICAL (1) or HORIZONTAL (0); drawChild throws on
	 * any other value while overscrolled.
	 */
	public final int orientation;

	public RubberBandLayout(@NonNull Context context, @Nullable AttributeSet attrs){
		this(context, attrs, 0);
	}
	public RubberBandLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr){
		super(context, attrs, defStyleAttr);

		final TypedArray a = getContext()
			.obtainStyledAttributes(attrs, androidx.recyclerview.R.styleable.RecyclerView, 0, 0);
		// Reads index 0 of the RecyclerView styleable, defaulting to 1, which is
		// LinearLayout.VERTICAL.
		orientation = a.getInt(0, 1);
		a.recycle();

		this.vibrationManagerLazy = LazyKt.lazy(
			LazyThreadSafetyMode.SYNCHRONIZED,
			new NetworkStatusResolver(this, null, null)
		);

		maxOverscroll = context.getResources().getDimension(R.dimen.scrollbar_max_overscroll);

		final FloatPropertyCompat<RubberBandLayout> OVERSCROLL_PROPERTY = RubberBandLayout.OVERSCROLL_PROPERTY;

		// Both springs drive the same property toward a final position of 0 and differ only in the
		// first value passed to setSpring, 525 here and 200 below.
		this.overscrollSpring = new SpringAnimation(
			this,
			OVERSCROLL_PROPERTY,
			0.f
		);
		AnimationAwaiter.setSpring(
			this.overscrollSpring,
			525,
			0.75f,
			0.f
		);

		this.returnToHomeSpring = new SpringAnimation(
			this,
			OVERSCROLL_PROPERTY,
			0.f
		);
		AnimationAwaiter.setSpring(
			this.returnToHomeSpring,
			200,
			0.75f,
			0.f
		);
	}

	public final void release(float velocity, boolean animate){
		// No velocity and already at rest, so there is nothing to animate.
		if(0.f == velocity && 0.f == this.overscroll){
			return;
		}

		// Velocity becomes dp per second, is divided by 12000, capped at 1, raised to 0.8, scaled
		// to 255 and truncated: 6000 px/s at density 2 gives 0.25, 0.25^0.8 is about 0.33, so
		// amplitude 84.
		if(0.f != velocity && animate && 0.f != velocity){
			// Faster flings give a stronger haptic tick, capped at full amplitude.
			int amplitude = (int) ( (double) (float) Math.pow(
				RangesKt.coerceAtMost(
					Math.abs(velocity) / getContext().getResources().getDisplayMetrics().density / 12000,
					1.0f),
				0.8f) * 255 );
			// Very slow flings truncate to amplitude 0 and give no tick.
			if(0 != amplitude){
				NetworkStatus vibrationManager = getVibrationManager();
				long[] timings = new long[]{5L};
				int[] amplitudes = new int[]{amplitude};
				if(vibrationManager.isEnabled()){
					Vibrator vibrator = vibrationManager.vibrator;
					if(vibrator != null){
						// Per-step amplitude needs VibrationEffect from API 26; older devices get
						// only the timing pattern.
						if(AndroidVersions.isAtLeastOreo){
							vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1));
						}else{
							vibrator.vibrate(timings, -1);
						}
					}
				}
			}
		}

		// The spring starts at the current offset with the fling velocity and settles at 0,
		// redrawing through OVERSCROLL_PROPERTY each frame.
		float offset = overscroll;
		overscrollSpring.setStartVelocity(velocity);

		overscrollSpring.setStartValue(offset);

		overscrollSpring.start();
	}

	@Override
	public boolean drawChild(@Nullable Canvas canvas, @Nullable View child, long drawingTime) {
		// At zero offset, children draw normally without saving canvas state.
		if(0.f == this.overscroll || null == canvas){
			return super.drawChild(canvas, child, drawingTime);
		}
		int saveCount = canvas.save();
		// At fraction 0.5 the curve gives (0.625 minus 0.5^1.25, about 0.420) times 0.8, about
		// 0.164; at 1 it gives 0.25 times 0.8 = 0.2, so the constant used above 1 continues the
		// curve without a jump.
		float fraction = Math.abs( this.overscroll / this.maxOverscroll );
		float translationFraction;
		if(fraction > 1.f){
			// Past the maximum the offset stays at its largest value.
			translationFraction = 0.19999999f;
		}else{
			// Damped offset that grows slower the further the content is pulled.
			translationFraction = 1.25f * fraction - (float) Math.pow(fraction, 1.25f);
			translationFraction *= 0.8f;
		}
		float translation = this.maxOverscroll * translationFraction;
		translation *= Math.signum(this.overscroll);

		switch (this.orientation){
			case(LinearLayout.VERTICAL):
				canvas.translate(0.f, translation);
				break;
			case(LinearLayout.HORIZONTAL):
				canvas.translate(translation, 0.f);
				break;
			default:
				throw new SwitchCaseException(this.orientation);
		}

		final boolean rv = super.drawChild(canvas, child, drawingTime);

		// Restoring to the saved count keeps the translation from piling up across children.
		canvas.restoreToCount(saveCount);

		return rv;
	}

	@Override
	public Koin getKoin(){
		// This class is not a KoinScopeComponent, so NetworkStatusResolver resolves from this
		// Koin's root scope.
		return KoinComponent.DefaultImpls.getKoin(this);
	}

	public final void setOverscroll(int distance){
		// The delta is subtracted, so 0 with distance 30 becomes -30; the result is then clamped
		// to plus or minus maxOverscroll.
		this.overscroll -= distance;
		this.overscroll = RangesKt.coerceAtLeast(this.overscroll, -maxOverscroll);
		this.overscroll = RangesKt.coerceAtMost(this.overscroll, maxOverscroll);

		invalidate();
	}


	@NonNull
	private NetworkStatus getVibrationManager(){
		Lazy lazy = this.vibrationManagerLazy;
		Object value = lazy.getValue();
		NetworkStatus rv = (NetworkStatus) value;
		return rv;
	}

	/**
	 * Left and top edges get +1, right and bottom -1, so the velocity handed to release takes the
	 * sign of its edge.
	 */
	public final class EdgeFactory extends RecyclerView.EdgeEffectFactory {

		@NonNull
		@Override
		public EdgeEffect createEdgeEffect(@NonNull RecyclerView view, int direction) {
			switch (direction) {
				case DIRECTION_LEFT:
					return new BandEdgeEffect(RubberBandLayout.this.getContext(), 1.0F);
				case DIRECTION_TOP:
					return new BandEdgeEffect(RubberBandLayout.this.getContext(), 1.0F);
				case DIRECTION_RIGHT:
					return new BandEdgeEffect(RubberBandLayout.this.getContext(), -1.0F);
				case DIRECTION_BOTTOM:
					return new BandEdgeEffect(RubberBandLayout.this.getContext(), -1.0F);
				default:
					return super.createEdgeEffect(view, direction);
			}
		}

	}

	public final class BandEdgeEffect extends EdgeEffect{

		public boolean pulled;
		public final float direction;

		public BandEdgeEffect(@NonNull Context context, float direction){
			super(context);

			this.direction = direction;
		}

		@Override
		public boolean draw(@NonNull Canvas canvas) {
			// Returning false draws no glow and requests no further frames; the visible effect is
			// the layout's own offset.
			return false;
		}

		@Override
		public void onAbsorb(int velocity) {
			// A fling arriving during a pull skips the haptic tick; the flag is then reset for the
			// next gesture.
			RubberBandLayout.this.release(velocity * this.direction, !this.pulled);
			this.pulled = false;
		}

		@Override
		public void onPull(float deltaDistance, float displacement) {
			if (!this.pulled) {
				this.pulled = true;
			}
		}
	}


	public final float getOverscroll() {
		return this.overscroll;
	}

	/**
	 * Used by OVERSCROLL_PROPERTY; unlike the int overload it neither clamps nor invalidates.
	 */
	public final void setOverscroll(float f) {
		this.overscroll = f;
	}

	public static final class Companion{

		public Companion(DefaultConstructorMarker ignored){}
	}

}
