package app.di;

/**
 * A row whose check state can be rebound alone: the adapter's payload 1 refreshes only the check
 * mark of a ToggleItemHolder instead of binding the whole row again.
 */
public interface ItemEvents {
	void updateCheckbox(ToggleItemHolder holder);

	/** How the row is shown and what its state change means. */
	ItemOptions getOptions();

	/** Flips the row's check state. */
	void toggle();
}
