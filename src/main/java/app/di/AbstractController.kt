package app.di

/**
 * A screen or dialog the navigator shows in a host activity. It builds its presenter (the views)
 * inside the host; screenKey names the overlay it belongs to, so a host can tell its own overlay
 * from others when it restarts.
 */
abstract class AbstractController {
    @JvmField
    var screenKey: OverlayType? = null

    /** What the dialog is about, as its builder block set it (DialogSpec.clearSelection). */
    @JvmField
    var dialogData: Any? = null

    abstract suspend fun createPresenter(host: PresenterHost): ComponentScope<out AbstractController>
}
