package app.di

/**
 * What the search toolbar tells about the home list: typing in the search field puts the list in
 * search mode, which [ResultHandler] then reports to the toolbar and the list.
 */
class ListController(private val resultHandler: ResultHandler) {
    fun setSearchActive(active: Boolean) {
        resultHandler.setSearchActive(active)
    }
}
