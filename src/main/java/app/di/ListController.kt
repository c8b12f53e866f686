package app.di

/**
 * What the search toolbar tells about the home list (HomeToolbar: text was typed into the search
 * field). The first-commit body is not in the tree; nothing is changed here. [ResultHandler]'s
 * results, which hide the toolbar, are not it: the toolbar holds the search field being typed in.
 */
class ListController(private val resultHandler: ResultHandler) {
    fun setSearchActive(active: Boolean) {
    }
}
