package app.di

/*
 * The choice-list forms the settings sheets use on ListBuilder.Builder (WallpaperSettings' text
 * and background color mode sheets): radio choices, a switch and the action
 * run with the chosen ids.
 */

/** Adds a radio choice [itemId], titled [summary] (or the text of [titleRes]). */
fun <T> ListBuilder<T>.Builder.addMessage(itemId: T, titleRes: Int = 0, summary: CharSequence? = null) {
    selection(2, itemId, summary ?: context.getText(titleRes), null, null, null, false, true)
}

/** Adds a switch [itemId] with a title and summary, on when [initialValue] is true. */
fun <T> ListBuilder<T>.Builder.addToggle(itemId: T, titleRes: Int, summaryRes: Int = 0, initialValue: Boolean = false) {
    selection(1, itemId, context.getText(titleRes), if (summaryRes != 0) context.getText(summaryRes) else null,
        null, null, false, true)
    if (initialValue) {
        markSelected(itemId)
    }
}

/**
 * Runs [action] with the sheet and the ids selected when it closes (every selected choice and
 * switch).
 */
@Suppress("UNCHECKED_CAST")
fun <T> ListBuilder<T>.Builder.addSelection(action: Function2<ListBuilder<T>, Collection<T>, Any?>) {
    multiSelectionCallback = action as (ListBuilder<T>, Collection<T>) -> Unit
    ignoreSelectionOnDismiss = false
}
