/*
 * Checked-state listener for a Chip. It first lets the chip's internal checkable callback decide
 * whether its provider updates, then forwards the event to the chip's own external listener.
 */
package app.di;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public class ChipCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final Chip chip;

    public ChipCheckListener(final Chip chip) {
        this.chip = chip;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

        final Chip target = this.chip;

        CheckableItem.OnCheckedChangeListener<Chip> viewHolder = target.onCheckedChangeListenerInternal;

        if (viewHolder != null) {

            // The internal listener is expected to be a ValueProvider2; any other implementation
            // fails here with ClassCastException.
            ValueProvider2 valueProvider = (ValueProvider2) viewHolder;

            if (isChecked) {
                if (valueProvider.provider.canSelect(target)) {
                    valueProvider.provider.update();
                }
            } else {
                // Deselecting also passes the provider's enabled flag, so whether unchecking is
                // allowed can depend on that flag.
                if (valueProvider.provider
                        .canDeselect(target, valueProvider.provider.enabled)) {
                    valueProvider.provider.update();
                }
            }

        }

        // The external listener runs only after any provider update has finished.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = this.chip.onCheckedChangeListener;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
        }

    }
}
