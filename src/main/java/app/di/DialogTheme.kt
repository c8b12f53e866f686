package app.di

/**
 * How a dialog's content illustration (R.layout.dialog_content_enable_setting, a switch shown turned
 * on) is set up after it is inflated. The layout is complete as inflated, so there is nothing to bind.
 */
object DialogTheme {
    @JvmField
    val DEFAULT: OnContentViewInitialized? = null

    /** The same as [DEFAULT] (the name Kotlin callers use). */
    val style: OnContentViewInitialized? get() = DEFAULT

    /** The same as [DEFAULT] (LockScreenController's name). */
    val defaultStyle: OnContentViewInitialized? get() = DEFAULT
}
