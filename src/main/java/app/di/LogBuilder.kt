package app.di

/** Starts the text of a toString(): a StringBuilder holding [prefix]. */
object LogBuilder {
    @JvmStatic
    fun create(prefix: String): StringBuilder = StringBuilder(prefix)
}
