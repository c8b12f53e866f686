/*
 * Applies a compound button's drawable and tint from styled XML attributes, and reapplies tint
 * kept in this helper's fields to the button drawable. applyButtonTint acts only when a tint flag
 * is set.
 */
package app.di;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class CompoundButtonHelper {

	public final CompoundButton button;

	public ColorStateList buttonTintList = null;

	public PorterDuff.Mode buttonTintMode = null;

	public boolean hasStoredTint = false;

	public boolean hasButtonTintList = false;

	public boolean hasButtonTintMode = false;

	public CompoundButtonHelper(CompoundButton compoundButton) {
		button = compoundButton;
	}

	public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
		TypedArrayWrapper attributes = TypedArrayWrapper.obtainStyledAttributes(this.button.getContext(), attrs, SharedHelpers.CompoundButton, defStyleAttr, 0);
		ViewSupport.saveAttributeDataForStyleable(this.button, this.button.getContext(), SharedHelpers.CompoundButton, attrs, attributes.typedArray, defStyleAttr, 0);

		try {
			boolean buttonDrawableLoaded = false;
			// Index 1 is tried first; if it is absent, zero, or not found, buttonDrawableLoaded
			// stays false and index 0 is used.
			if (attributes.hasValue(1)) {
				int resourceId = attributes.getResourceId(1, 0);
				if (resourceId != 0) {
					try {
						this.button.setButtonDrawable(ViewUtils.getDrawableCompat(this.button.getContext(), resourceId));
						buttonDrawableLoaded = true;
					} catch (Resources.NotFoundException e) {
						// fall back to the plain button attribute below
					}
				}
			}
			if (!buttonDrawableLoaded && attributes.hasValue(0)) {
				int resourceId = attributes.getResourceId(0, 0);
				if (resourceId != 0) {
					this.button.setButtonDrawable(ViewUtils.getDrawableCompat(this.button.getContext(), resourceId));
				}
			}
			if (attributes.hasValue(2)) {
				CompoundButtonSupport.ButtonTint.setButtonTintList(this.button, attributes.getColorStateList(2));
			}
			if (attributes.hasValue(3)) {
				// The raw int, defaulting to -1, becomes a mode via TintModeUtils with null as
				// fallback.
				CompoundButtonSupport.ButtonTint.setButtonTintMode(this.button, TintModeUtils.parseTintMode(attributes.getInt(3, -1), null));
			}
		} finally {
			// Runs in finally, so the array is recycled even if the index 0 lookup throws.
			attributes.typedArray.recycle();
		}
	}

	public void applyButtonTint() {
		Drawable buttonDrawable = CompoundButtonSupport.getButtonDrawable(this.button);
		if (buttonDrawable != null && (hasButtonTintList || hasButtonTintMode)) {
			// Mutated so the tint stays on this drawable instead of state shared with others from
			// the same resource.
			buttonDrawable = DrawableSupport.wrap(buttonDrawable).mutate();
			if (hasButtonTintList) {
				DrawableSupport.DrawableTint.setTintList(buttonDrawable, this.buttonTintList);
			}
			if (hasButtonTintMode) {
				DrawableSupport.DrawableTint.setTintMode(buttonDrawable, this.buttonTintMode);
			}
			// Copies the button's current state so a stateful tint shows the right color at once.
			if (buttonDrawable.isStateful()) {
				buttonDrawable.setState(this.button.getDrawableState());
			}
			this.button.setButtonDrawable(buttonDrawable);
		}
	}
}
