package app.di

/**
 * The screens of the home activity that the navigator can show.
 */
enum class HomeMode {
    HOME,
    ALL,
    SEARCH,
    CUSTOM_ICON_OVERVIEW,
    EDIT_FEED,
    WIDGET_PREVIEW,
    CREDITS,
    /** The first start ends (AcceptTermsCommand): the accepted terms are stored on the way home. */
    FIRST_START
}
