package app.di;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatTextView;

import dralalio.launcher.R;

/**
 * Row holder of ToggleItem (view types 10 and 11): a check mark, the item's icon and title (the
 * icon row it extends, which ListItemBase binds), a label and, in the normal form, a drag handle. The alternate form (view type 11, where a toggle never unchecks) is a single-choice
 * row with a radio button and no handle. The row and the handle's touch bounds take the adapter's
 * click; ToggleItem tells them apart by view id.
 */
public final class ToggleItemHolder extends MessageHolder {
	public final CompoundButton checkBox;
	public final AppCompatTextView labelView;
	/**
	 * The drag handle; null in the alternate form.
	 */
	public final View handle;

	public ToggleItemHolder(TransitionListener adapter, ViewGroup parent, boolean alternate) {
		super(adapter, LayoutInflater.from(parent.getContext()).inflate(alternate ? R.layout.home_tile_toggle_single : R.layout.home_tile_toggle, parent, false), 1, true);
		View view = this.itemView;
		this.checkBox = view.findViewById(R.id.compound_button);
		this.labelView = view.findViewById(R.id.title);
		this.handle = view.findViewById(R.id.drag_handle);
		View touchBounds = view.findViewById(R.id.button_touch_bounds);
		if (touchBounds != null) {
			adapter.bindClick(this, touchBounds);
		}
	}
}
