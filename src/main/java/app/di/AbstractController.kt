package app.di

/**
 * A screen or dialog the navigator (DialogHelper) shows in a host activity. It builds its
 * presenter (the views) inside the host; placement names the overlay it is bound to, so a host
 * can tell its own overlay from others when it restarts. A dialog shown over it keeps it as
 * previous and brings it back when dismissed.
 */
abstract class AbstractController {
    /** The overlay the controller is shown in; null until it is first shown or registered there. */
    @JvmField
    var placement: OverlayType? = null

    /** What the dialog is about, as its builder block set it (DialogSpec.clearSelection). */
    @JvmField
    var dialogData: Any? = null

    /** The controller this one covers; it becomes current again when this one is dismissed. */
    @JvmField
    var previous: AbstractController? = null

    /** Set once the controller was dismissed or covered, so its callbacks run only once. */
    @JvmField
    var dismissed: Boolean = false

    /** Set by the icon pack progress dialog (IconPackApplier) once it is built; nothing reads it. */
    @JvmField
    var isEnabled: Boolean = false

    /** Whether dismissing the controller counts as cancelling it (multiSelectionCallback runs). */
    open val cancelable: Boolean
        get() = false

    /** Runs when a cancelable controller is dismissed, before notifyCallback. */
    open fun multiSelectionCallback() {}

    /** Reports the controller's result when it is dismissed or covered. */
    open fun notifyCallback() {}

    abstract suspend fun createPresenter(host: PresenterHost): ComponentScope<out AbstractController>
}
