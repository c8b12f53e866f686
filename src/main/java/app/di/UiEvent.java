package app.di;

/**
 * Events sent to the UI layer (ActivityHooks.getCommandFlow()): recreate the home activity, peek or
 * hide the status bar (TouchGestureListener).
 */
public enum UiEvent {
    RECREATE_HOME_ACTIVITY,
    /** A downward drag on the home screen crossed the peek line: show the hidden status bar. */
    PEEK_STATUS_BAR,
    /** The drag went back above the line: hide the status bar again. */
    HIDE_STATUS_BAR
}
