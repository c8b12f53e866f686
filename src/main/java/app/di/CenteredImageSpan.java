/*
 * Draws an inline drawable so its vertical center sits halfway between the text baseline and the
 * ascent line, and reports line metrics that match. draw and getSize both use the same ascent/2
 * offset, so the space reserved for the image and where it is painted agree.
 */
package app.di;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class CenteredImageSpan extends ImageSpan {
  public CenteredImageSpan(Drawable drawable) {
    super(drawable);
  }

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
    canvas.save();
    Drawable drawable = getDrawable();
    Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
    // ascent is negative, so with y=100, ascent=-40 and bounds 0..24 (centerY 12) this gives
    // 100-20-12=68, placing the drawable at 68..92 with its center at 80.
    int centerY = y + fontMetrics.ascent / 2 - drawable.getBounds().centerY();
    canvas.translate(x, centerY);
    drawable.draw(canvas);
    canvas.restore();
  }

  @Override
  public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetrics) {
    Drawable drawable = getDrawable();
    Rect rect = drawable.getBounds();
    // When a metrics object is passed in, only top and bottom are changed, spreading half the
    // drawable's height either side of ascent/2; ascent and descent stay as the paint set them.
    if (fontMetrics != null) {
      Paint.FontMetricsInt parentFontMetrics = paint.getFontMetricsInt();
      int fontHeight = rect.bottom - rect.top;
      int centerY = parentFontMetrics.ascent / 2;
      int halfFontHeight = fontHeight / 2;
      fontMetrics.top = centerY - halfFontHeight;
      fontMetrics.bottom = centerY + halfFontHeight;
    }
    // The drawable's right bound is used as the span's advance width.
    return rect.right;
  }
}
