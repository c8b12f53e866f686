package app.di

/** A home screen that filters by the text typed into the toolbar's search field. */
interface SearchQueryHolder {
    fun onQueryChanged(q: String)
}

/** The search field's text changed (HomeToolbar's name for [SearchQueryHolder.onQueryChanged]). */
fun SearchQueryHolder.setQuery(query: String) = onQueryChanged(query)
