package app.di

/**
 * Told when the usage recap's top-apps sheet (TopAppsRecapItem) is closed by one of its buttons: okay
 * or cancel ([perform], ViewAction and CancelAction), or the recap article's read button ([onItemClick],
 * ItemClickAction, before the article opens). The recap's request (YearUsageRequest) is the listener;
 * what the first commit did then is in no file (no recap state is read anywhere), so nothing is done.
 */
interface RecapListener : ActionHandler, ClickTarget

/** ViewAction's target: told of the button's tap. */
interface ActionHandler {
    fun perform() {}
}

/** ItemClickAction's target: told of the tap before the link opens. */
interface ClickTarget {
    fun onItemClick() {}
}
