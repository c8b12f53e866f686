package common

import app.di.TileGridController

/**
 * Posted on the list after the launcher returns home from another screen: the list is put back
 * at its first item.
 */
class PresenterRunnable(private val presenter: TileGridController, val kind: Int) : Runnable {
    override fun run() {
        presenter.recyclerView.scrollToPosition(0)
    }
}
