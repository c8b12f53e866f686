package app.di

/**
 * How a dialog was closed: by its positive or negative button, or otherwise (back, outside tap,
 * timeout), which counts as NEUTRAL.
 */
enum class DialogResult {
    POSITIVE,
    NEGATIVE,
    NEUTRAL,
}
