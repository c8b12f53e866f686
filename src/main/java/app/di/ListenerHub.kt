package app.di

import android.view.ContextThemeWrapper
import dralalio.launcher.R

/**
 * The notification summary sheet's policy object (Koin product of ProviderWrapperFactory, built
 * around the bound [NotificationBundle]); Config hands it to NotificationSummaryPresenter.
 */
class ListenerHub(@JvmField val bundle: NotificationBundle) {
    /**
     * The colours of the sheet's notification rows, read from the app theme each time (so a day/night
     * switch is followed): title and text are the theme's primary and secondary text colours, the
     * accent is the app's own colour (as the batch summary notification's), the background the
     * theme's backgroundColor, in the batched list's theme (DetailsTheme: the application context
     * carries no app theme). Which colours the rows used was inferred.
     */
    val entry: RowColors
        get() {
            val context = ContextThemeWrapper(bundle.action.context, R.style.DetailsTheme)
            return RowColors(
                context.resolveColor(android.R.attr.textColorPrimary),
                context.resolveColor(android.R.attr.textColorSecondary),
                context.colorOf(R.color.niagara_river),
                context.resolveColor(R.attr.backgroundColor),
            )
        }

    class RowColors(
        @JvmField val titleColor: Int,
        @JvmField val textColor: Int,
        @JvmField val accentColor: Int,
        @JvmField val backgroundColor: Int,
    )
}
