package app.di;

/**
 * Events sent to the UI layer. Only a request to recreate the home activity is defined.
 */
public enum UiEvent {
    RECREATE_HOME_ACTIVITY
}
