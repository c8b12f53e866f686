package app.di

import android.view.View

/**
 * The home events dialog's primary button ("Enable" / "Keep enabled"): home calendar events end up
 * on. Pressed while they were already on it keeps them as they are.
 */
@Suppress("FunctionName")
fun KeepEnabledAction(provider: CalendarProvider, enabled: Boolean): suspend SimpleDialog.(View) -> Unit = {
    if (!enabled) {
        provider.setHomeEventsEnabled(true)
    }
}

/**
 * The home events dialog's secondary button ("Disable" / "Keep disabled"): home calendar events
 * end up off.
 */
@Suppress("FunctionName")
fun ToggleCalendarAction(enabled: Boolean, provider: CalendarProvider): suspend SimpleDialog.(View) -> Unit = {
    if (enabled) {
        provider.setHomeEventsEnabled(false)
    }
}

/**
 * Binds the at-a-glance preview shown in the home events dialog. The layout's views show the
 * preview as laid out; the original binder's body is not in the tree, so nothing more is bound.
 */
class AgendaPreview(private val provider: CalendarProvider) : OnContentViewInitialized {
    override fun invoke(dialog: SimpleDialog, view: View) {
    }
}
