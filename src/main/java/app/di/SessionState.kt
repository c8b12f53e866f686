package app.di

/**
 * The screens of the home activity that the navigator can show.
 */
enum class SessionState {
    HOME,
    ALL,
    SEARCH
}
