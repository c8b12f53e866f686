package app.di

import androidx.recyclerview.widget.RecyclerView

/**
 * A list sheet under a title resource (the font sheet, FontPreferenceFragment): [listView] shows
 * the rows; [onFontChanged] (after a button row's click) and [refresh] (400 ms after a pick, when
 * the sheet closes on selection: DelayedDialogRefresh) close it. A sheet already closing stays as
 * it is.
 */
abstract class ListPreferenceDialog<T : AbstractController>(
    presenterHost: PresenterHost,
    controller: T,
    featureFlags: ComponentScope.FeatureFlags,
    titleRes: Int,
) : BaseDialogController<T>(presenterHost, controller, featureFlags, titleRes) {

    @JvmField
    val listView: RecyclerView = recyclerView

    fun onFontChanged() {
        if (!closing) dismiss()
    }

    fun refresh() = onFontChanged()
}
