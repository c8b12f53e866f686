package app.di

import android.view.View
import org.koin.core.context.GlobalContext

/** The collapse button at the end of the agenda tiles: closes the widget's expanded dialog. */
class ActionCollapseLambda(private val adapter: ActivityScope) : (View) -> Unit {
    override fun invoke(view: View) {
        GlobalContext.get().get<DialogHelper>().dismissDialog(adapter.calendarData, false)
    }
}
