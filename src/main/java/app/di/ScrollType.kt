package app.di

/** Events the home screen's lists react to, sent through [ActivityHooks.getEventFlow]. */
enum class ScrollType {
    SCROLL_TO_TOP,
    SHOW_KEYBOARD_FOR_TOOLBAR_EDIT_TEXT,
}
