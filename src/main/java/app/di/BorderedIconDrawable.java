/*
 * Draws an icon centred over a background: draw fills the inherited path with the inherited paint,
 * then draws the wrapped icon on top. On each bounds change the icon becomes a square, centred on
 * the inherited centre point, whose side is sizeFactor times the bounds width. Intrinsic and
 * minimum sizes are taken from the wrapped icon. The secondary constructors read flag bits from
 * mask to pick a default tint, background or size, then delegate to the main constructor.
 */
package app.di;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import dralalio.launcher.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BorderedIconDrawable extends BaseIconDrawable {

  public static final Factory Companion = new Factory(null);
  public final float sizeFactor;
  /**
   * Default size factor of 6/11, used when the size flag in mask is set.
   */
  private static final float sizeFactor2;
  public final Drawable icon;

  @Override
  public final int getIntrinsicWidth() {
    return icon.getIntrinsicWidth();
  }

  @Override
  public final int getIntrinsicHeight() {
    return icon.getIntrinsicHeight();
  }

  @Override
  public final int getMinimumWidth() {
    return icon.getMinimumWidth();
  }

  @Override
  public final int getMinimumHeight() {
    return icon.getMinimumHeight();
  }

  @Override
  public void draw(Canvas canvas) {
    canvas.drawPath(path, paint);
    icon.draw(canvas);
  }

  @Override
  public void onBoundsChange(Rect r) {
    super.onBoundsChange(r);
    // Half the icon side. For example, sizeFactor 6/11 with bounds 110 pixels wide gives padding
    // 30, so the icon spans the centre ±30, a 60-pixel square.
    float padding = this.sizeFactor / 2.0F * (float)r.width();
    this.icon.setBounds((int)(centerX - padding), (int)(centerY - padding), (int)(centerX + padding), (int)(centerY + padding));
  }

  public BorderedIconDrawable(Context context, Drawable icon, int iconTint, int backgroundColor, float sizeFactor) {
    super(context, backgroundColor);
    this.icon = icon;
    this.sizeFactor = sizeFactor;
    // A tint of 0 leaves the icon's own colours untouched.
    if (iconTint != 0) {
      this.icon.setTint(iconTint);
    }

    // Copies this drawable's visibility, state and level onto the icon so it starts in step with
    // its container.
    this.icon.setVisible(this.isVisible(), true);
    this.icon.setState(this.getState());
    this.icon.setLevel(this.getLevel());
    this.invalidateSelf();
  }

  public BorderedIconDrawable(Context context, Drawable icon, int iconTint, int backgroundColor, float sizeFactor, int mask) {
    // Flag 4 drops the tint and flag 8 swaps in the grey_100 colour resource as the background.
    // Flag 16 replaces sizeFactor with the 6/11 default. This constructor reads no other bits.
    this(context, icon, (mask & 4) != 0 ? 0: iconTint, (mask & 8) != 0 ? ContextCompat.getColor(context, R.color.grey_100) : backgroundColor, (mask & 16) != 0 ? sizeFactor2 : sizeFactor);
  }

  public BorderedIconDrawable(Context context, Drawable icon, IconColors colors, float sizeFactor, int mask) {
    // Here flag 8 selects the default size factor, while tint and background always come from
    // colors.
    this(context, icon, colors.tintColor, colors.backgroundColor, (mask & 8) != 0 ? sizeFactor2 : sizeFactor);
  }

  public BorderedIconDrawable(Context context, int iconResourceId, IconColors colors, float sizeFactor, int mask) {
    // Loads the icon from a drawable resource id; flag 8 again selects the default size factor.
    this(context, ContextCompat.getDrawable(context, iconResourceId), colors.tintColor, colors.backgroundColor, (mask & 8) != 0 ? sizeFactor2 : sizeFactor);
  }

  static {
    sizeFactor2 = 6.0F / 11.0F;
  }

  public static final class Factory {

    public Factory(DefaultConstructorMarker marker) {
    }

  }

}
