package app.di

abstract class FontLoader {

    /**
     * Returns the fonts for [query].
     */
    abstract suspend fun queryFonts(query: String): List<SimilarApp>

    /**
     * Calls [loadFont] with [query], then [storeFonts] with [fonts].
     */
    open suspend fun fetchFonts(query: String, fonts: Collection<SimilarApp>) {
        // Runs before storeFonts, so an implementation may rely on loadFont having finished for
        // the same query.
        loadFont(query)
        storeFonts(fonts)
    }

    abstract suspend fun loadFont(query: String)

    abstract suspend fun storeFonts(fonts: Collection<SimilarApp>)

    abstract suspend fun refresh()
}
