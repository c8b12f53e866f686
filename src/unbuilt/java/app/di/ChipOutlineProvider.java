/*
 * Gives a Chip view its outline from the chip's ChipDrawable, so the view's outline follows the
 * drawable's shape.
 */
package app.di;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public class ChipOutlineProvider extends ViewOutlineProvider {
  public ChipOutlineProvider(final Chip chip) {
    super();

    this.chip = chip;
  }

  @Override
  @TargetApi(value = 21)
  public void getOutline(final View view, final Outline outline) {
    final ChipDrawable drawable = chip.chipDrawable;
    if (drawable != null) {
      drawable.getOutline(outline);
    } else {
      // With no drawable, a fully transparent outline is set, so the view casts no visible shadow.
      outline.setAlpha(0.0f);
    }
  }

  public final Chip chip;
}
