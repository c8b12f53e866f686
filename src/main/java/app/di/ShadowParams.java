/*
 * Draws a drawable with a blurred, colored drop shadow by rendering both into one cached bitmap,
 * which is then scaled into the bounds. The factory reads the blur radius and offset from
 * resources and the shadow color from the theme, then builds the drawable. The constructor copies
 * the source's size and constant state into a ShadowState. newDrawable reuses that state, so all
 * copies share it, including the cached bitmap. Changing the rotation, or the offset, blur or
 * color at construction, clears the cache so that the next draw rebuilds it.
 */
package app.di;

import androidx.appcompat.content.res.AppCompatResources;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.core.graphics.ColorUtils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import dralalio.launcher.R;
import dralalio.launcher.core.LauncherApplication;

public final class ShadowParams extends Drawable {
	
	public static final Factory Companion = new Factory(null);
	/**
	 * When true, a failure while drawing the cached bitmap is logged and swallowed, and on Oreo
	 * and later the cache becomes a hardware bitmap; when false, the failure is rethrown.
	 */
	public final boolean rethrowOnError;
	public final ShadowState state;
	public final Paint paint;
	
	public ShadowParams(final Drawable drawable, final int blurRadius, final int dx, final int dy, int color, final float alpha, final boolean rethrowOnError) {
		this(drawable, blurRadius, dx, dy, color, alpha, rethrowOnError, new ShadowState());
	}
	
	public ShadowParams(final Drawable drawable, final int blurRadius, final int dx, final int dy, int color, final float alpha, final boolean rethrowOnError, final ShadowState state) {
		super();
		this.rethrowOnError = rethrowOnError;
		this.state = state;
		// Flags 3 turn on anti-aliasing and bitmap filtering; this paint carries the alpha and
		// color filter used when the cached bitmap is drawn.
		this.paint = new Paint(3);
		// Only a real source drawable fills in the size and constant state; newDrawable passes
		// null together with an existing state, which keeps the values it already holds.
		if (drawable != null) {
			final ShadowState target = this.state;
			target.height = drawable.getIntrinsicHeight();
			target.width = drawable.getIntrinsicWidth();
			target.changingConfigs = drawable.getChangingConfigurations();
			target.constantState = drawable.getConstantState();
		}
		// An alpha of exactly 1 keeps the color unchanged; any other alpha scales the color's own
		// alpha, e.g. an alpha byte of 200 with 0.5 gives 100.
		final int shadowColor = ((alpha == 1.0f) ? 1 : 0) != 0 ? color : ColorUtils.setAlphaComponent(color, (int)(Color.alpha(color) * alpha));
		final ShadowState shadow = this.state;
		if (shadow.dx != dx || shadow.dy != dy || shadow.blurRadius != blurRadius || shadow.color != color) {
			shadow.dx = dx;
			shadow.dy = dy;
			shadow.blurRadius = blurRadius;
			shadow.color = shadowColor;
			// Dropping the cached bitmap forces draw to render again with the new values.
			shadow.cachedBitmap = null;
		}
	}
	
	public final void setRotation(final float value) {
		final ShadowState shadow = this.state;
		// Setting the same angle keeps the cache; any change clears it and requests a redraw.
		if (!((shadow.rotation == value ? 1 : 0) != 0)) {
			shadow.rotation = value;
			shadow.cachedBitmap = null;
			invalidateSelf();
		}
	}
	
	public static final class Factory {
		
		public Factory(final DefaultConstructorMarker marker) {
			super();
		}
		
		/**
		 * Bit 0x4 of the mask replaces alpha with 1, so the shadow keeps the theme color's own
		 * alpha.
		 */
		public static final ShadowParams create(final Factory factory, final int dr, final Context context, final float alpha, final int mask) {
			float shadowAlpha;
			if ((mask & 0x4) != 0x0) {
				shadowAlpha = 1.0f;
			}
			else {
				shadowAlpha = alpha;
			}
			final Object companion = AppCompatResources.class;
			return factory.buildShadow(AppCompatResources.getDrawable(context, dr), context, shadowAlpha);
		}
		
		public final ShadowParams buildShadow(final Drawable drawable, final Context context, final float alpha) {
			final Resources res = context.getResources();
			final int blurRadius = res.getInteger(R.integer.shadow_radius);
			final int dx = res.getInteger(R.integer.shadow_dx);
			final int dy = res.getInteger(R.integer.shadow_dy);
			// The shadow color comes from the current theme and defaults to 0, which is fully
			// transparent; a transparent color turns the shadow off in draw.
			final TypedArray a = context.obtainStyledAttributes(new int[]{R.attr.shadowColorOnWallpaper});
			int color;
			try {
				color = a.getColor(0, 0);
			}
			finally {
				a.recycle();
			}
			// The error flag is the opposite of the debug flag, so in debug mode drawing errors
			// propagate instead of being logged.
			return new ShadowParams(drawable, blurRadius, dx, dy, color, alpha, !LauncherApplication.debugMode);
		}
	}
	
	@Override
	public boolean canApplyTheme() {
		return true;
	}
	
	@Override
	public final void draw(final Canvas canvas) {
		final Rect bounds = getBounds();
		// While the bounds are empty, nothing is drawn and no cache is built.
		if (bounds.isEmpty()) {
			return;
		}
		final ShadowState shadow = this.state;
		Bitmap bitmap = shadow.cachedBitmap;
		
		if (bitmap == null) {
			final int width = shadow.width;
			final int height = shadow.height;
			// The cache is sized by the source's intrinsic size, not by the bounds, which only
			// scale it when drawn; both sizes must be positive, because createBitmap rejects zero.
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			final Canvas bitmapCanvas = new Canvas(bitmap);
			bitmapCanvas.save();
			// Converts degrees to radians for the offset math below, e.g. 90 becomes about 1.5708.
			final float angle = (float)(this.state.rotation * 3.141592653589793 / 180);
			// A shadow is drawn only when the blur radius is positive and the color is not fully
			// transparent.
			final int shadowShowed = (this.state.blurRadius > 0 && Color.alpha(this.state.color) > 0) ? 1 : 0;
			// Without a shadow, the canvas is rotated before the single draw; with a shadow, the
			// first draw stays unrotated because it serves only as the mask.
			if (shadowShowed == 0) {
				bitmapCanvas.rotate(this.state.rotation, width / 2, height / 2);
			}
			// A fresh mutable copy made from the stored constant state is drawn, which requires
			// that a non-null drawable was given at construction.
			final Drawable dr = this.state.constantState.newDrawable().mutate();
			final ShadowState size = this.state;
			dr.setBounds(0, 0, size.width, size.height);
			dr.draw(bitmapCanvas);
			if (shadowShowed != 0) {
				
				final Paint sp = new Paint(3);
				sp.setMaskFilter(new BlurMaskFilter(this.state.blurRadius, BlurMaskFilter.Blur.NORMAL));
				final int[] offset = new int[2];
				// The blurred alpha of the unrotated image becomes the shadow shape; offset
				// receives where that mask's top-left corner sits relative to the bitmap, since
				// the blur widens it.
				final Bitmap extractAlpha = bitmap.extractAlpha(sp, offset);
				sp.setMaskFilter(null);
				sp.setColor(this.state.color);
				// The bitmap is cleared and the canvas rotated, so the shadow and then the
				// drawable on top of it are both drawn rotated.
				bitmap.eraseColor(0);
				bitmapCanvas.rotate(this.state.rotation, width / 2, height / 2);
				
				// the shadow offset is turned back against the canvas rotation
				final double sin = Math.sin(angle);
				// E.g. a rotation of 90 with dx 0 and dy 4 gives dx 4 and dy 0; the 90-degree
				// canvas rotation then maps this to 4 pixels straight down, the same as with no
				// rotation.
				final float dx = (float)(Math.cos(angle) * this.state.dx + sin * this.state.dy);
				final float dy = (float)(Math.cos(angle) * this.state.dy - sin * this.state.dx);
				
				bitmapCanvas.drawBitmap(extractAlpha, offset[0] + dx, offset[1] + dy, sp);
				dr.draw(bitmapCanvas);
			}
			final AndroidVersions buildCompat = AndroidVersions.instance;
			// A hardware bitmap cannot be drawn on a software canvas, and such a failure reaches
			// the catch below.
			if (AndroidVersions.isAtLeastOreo && this.rethrowOnError) {
				bitmap = bitmap.copy(Bitmap.Config.HARDWARE, false);
			}
			// The cache lives in the shared state, so every drawable created from it reuses this
			// bitmap.
			this.state.cachedBitmap = bitmap;
			bitmapCanvas.restore();
		}
		try {
			// A null source rect stretches the whole cached bitmap into the bounds, using the
			// paint's alpha and color filter.
			canvas.drawBitmap(bitmap, null, bounds, this.paint);
		}
		catch (Exception ex) {
			if (this.rethrowOnError) {
				ErrorLogger.logExceptionWithoutContext(ex, null, 1);
				return;
			}
			throw ex;
		}
	}
	
	@Override
	public final Drawable.ConstantState getConstantState() {
		return  this.state;
	}
	
	@Override
	public final int getIntrinsicHeight() {
		return  this.state.height;
	}
	
	@Override
	public final int getIntrinsicWidth() {
		return  this.state.width;
	}
	
	@Override
	public final int getOpacity() {
		// -3 is PixelFormat.TRANSLUCENT, because the blur and the shadow leave partly transparent
		// pixels.
		return -3;
	}
	
	@Override
	public final void setAlpha(final int alpha) {
		this.paint.setAlpha(alpha);
		invalidateSelf();
	}
	
	@Override
	public final void setColorFilter(final ColorFilter colorFilter) {
		this.paint.setColorFilter(colorFilter);
		invalidateSelf();
	}
	
	/**
	 * Shared constant state holding the source's size, configuration mask and constant state, the
	 * shadow parameters, the rotation and the rendered cache.
	 */
	public static final class ShadowState extends ConstantState {
		
		public int height;
		public int width;
		public int changingConfigs;
		public ConstantState constantState;
		public int dx;
		public int dy;
		public int blurRadius;
		public int color;
		public float rotation;
		public Bitmap cachedBitmap;
		
		@Override
		public boolean canApplyTheme() {
			return true;
		}
		
		@Override
		public int getChangingConfigurations() {
			return changingConfigs;
		}
		
		@Override
		public Drawable newDrawable() {
			// Alpha 1 and a null drawable make the constructor keep this state's already-scaled
			// color and size unchanged; drawables created here rethrow errors because the flag is
			// false.
			return new ShadowParams(null, blurRadius, dx, dy, color, 1.0f, false, this);
		}
	}
}
