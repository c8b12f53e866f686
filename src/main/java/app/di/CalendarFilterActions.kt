package app.di

import android.view.View
import kotlin.jvm.internal.Ref

/** The calendar filter sheet's OK (CalendarFilterSheet): the choice made is kept once the sheet closes. */
class OkAction(private val confirmed: Ref.BooleanRef, private val builder: ListBuilder<*>.Builder, private val provider: CalendarProvider) : (View) -> Unit {
    override fun invoke(view: View) {
        confirmed.element = true
    }
}

/**
 * The calendar filter sheet's result (CalendarFilterSheet): once OK was tapped, the calendars
 * checked are the ones the filter leaves out, stored if they differ from [hiddenIds].
 */
class MultiSelectionCallback(private val confirmed: Ref.BooleanRef, private val provider: CalendarProvider, private val hiddenIds: List<Long>) :
    (ListBuilder<*>, Collection<*>) -> Unit {
    override fun invoke(sheet: ListBuilder<*>, checked: Collection<*>) {
        if (confirmed.element && checked.toSet() != hiddenIds.toSet()) {
            provider.setCalendarIdFilter(checked.map { it as Long })
        }
    }
}

/** A free user's answer to a Pro setting ([titleRes], with [messageRes] when given): the Pro preview. */
class PreferenceDialogCallback(private val titleRes: Int, private val messageRes: Int, private val navigator: ScreenNavigator) : (DialogSpec) -> Unit {
    override fun invoke(dialog: DialogSpec) {
        dialog.setTitleRes(titleRes)
        if (messageRes != 0) dialog.setMessageRes(messageRes)
        dialog.bindItem(navigator.notifications)
        dialog.setNegativeButton(dralalio.launcher.R.string.button_cancel)
    }
}
