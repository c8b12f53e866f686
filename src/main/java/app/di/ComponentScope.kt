package app.di

/**
 * The presenter an AbstractController builds in a host (a dialog or sheet and its views). The
 * host keeps the current one and releases it when the host is destroyed.
 */
interface ComponentScope<T : AbstractController> {
    fun release()

    /**
     * What the dialog system gives each dialog presenter it builds (TextDialogContent, ListBuilder,
     * SimpleDialog): the DialogHelper that shows it.
     */
    class FeatureFlags(@JvmField val dialogHelper: DialogHelper)
}
