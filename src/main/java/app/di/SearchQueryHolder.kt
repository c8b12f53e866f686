package app.di

/** A home screen that filters by the text typed into the toolbar's search field. */
interface SearchQueryHolder {
    fun setQuery(query: String)
}
