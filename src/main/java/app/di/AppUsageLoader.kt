package app.di

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import dralalio.launcher.R
import kotlin.jvm.internal.Ref.BooleanRef as SelectionState
import java.util.Calendar

/**
 * Lists the five most-used apps of the past seven days in a survey sheet that allows several
 * selections.
 */
internal suspend fun loadAppUsage(repository: AppComponent) {
    val calendar = Calendar.getInstance()
    val end = calendar.timeInMillis
    // The window runs from exactly seven days before now up to now.
    calendar.add(Calendar.DAY_OF_YEAR, -7)
    val start = calendar.timeInMillis
    val items = repository.fetchTopApps(true, 5, start, end)

    val context = repository.context
    repository.contextHolder
        .showList<LauncherItem> {
            setTitleRes(R.string.survey_app_overuse_title)
            setMessage(R.string.survey_app_overuse_message)

            for (app in items) {
                val info = app.itemInfo
                val openCount =
                    context.getString(R.string.dialog_top_apps_open_count, app.openCount)
                val resources = context.resources
                // Shown as an approximate number of hours.
                val hours = app.estimatedDuration.inWholeHours.toInt()
                val duration = resources.getString(
                    R.string.approximated_number,
                    resources.getQuantityString(R.plurals.duration_hours_shortest, hours, hours)
                )
                var subtitle = context.getString(
                    R.string.survey_app_overuse_app_info_text, openCount, duration
                )

                addIcon(
                    info,
                    titleText = app.itemInfo.displayName,
                    subtitleText = subtitle,
                    loader = suspend {
                        info.loadIcon(context)
                    }
                )
            }

            // One selection state is shared by the selection listener and the confirm action, so
            // confirming sees what was ticked.
            val selectionState = SelectionState()

            // Disable auto-expanding upon open.
            fullyExpandOnOpen = false
            multiSelectionCallback = SelectionListener(selectionState, items, repository)
            // The sheet stays open after a tap so more apps can be selected before confirming.
            closeOnSelection = false

            addPositiveButton(
                R.string.button_confirm_selection,
                onClick = ConfirmAction(selectionState)
            )

            addNegativeButton(
                R.string.survey_answer_decline,
                DeclineAction(repository)
            )

            addMessage(this.context.getText(R.string.survey_part_of_wellbeing_initiative), true)
        }
}

/*
 * (Added) The survey sheet's names on ListBuilder.Builder and AppComponent, and its three actions.
 * The survey counts as answered when the sheet closes after the confirm button; what becomes of
 * the ticked apps is not in the tree, so answering (like declining) only withdraws the survey.
 */

private suspend fun AppComponent.fetchTopApps(flag: Boolean, limit: Int, start: Long, end: Long) =
    fetchTopApps(this, flag, limit, start, end)

private val LauncherItem.displayName: String get() = description

private fun <T> ListBuilder<T>.Builder.setMessage(messageRes: Int) = addMessage(messageRes)

/** A ticked-or-not row for [itemId] with the icon [loader] gives. */
@Suppress("UNCHECKED_CAST")
private fun <T> ListBuilder<T>.Builder.addIcon(
    itemId: T,
    titleText: CharSequence,
    subtitleText: CharSequence?,
    loader: suspend () -> Drawable?,
) {
    val icon: suspend (Context) -> Drawable? = { loader() }
    selection(3, itemId, titleText, subtitleText, null, icon as Function2<*, *, *>, false, true)
}

private fun <T> ListBuilder<T>.Builder.addPositiveButton(titleRes: Int, onClick: (View) -> Unit) =
    addButton(context.getText(titleRes), null, onClick)

/** The sheet closed: after a confirm, the survey is answered with the ticked apps of [items]. */
private class SelectionListener(
    private val confirmed: SelectionState,
    private val items: Collection<AppComponent.TopAppInfo>,
    private val repository: AppComponent,
) : (ListBuilder<LauncherItem>, Collection<LauncherItem>) -> Unit {
    override fun invoke(sheet: ListBuilder<LauncherItem>, selected: Collection<LauncherItem>) {
        if (!confirmed.element) return
        repository.usageAnalyticsManager.setOveruseSurveyEnabled(false)
    }
}

/** Confirms the ticked apps (the sheet reports them when it closes). */
private class ConfirmAction(private val confirmed: SelectionState) : (View) -> Unit {
    override fun invoke(view: View) {
        confirmed.element = true
    }
}

/** Declines the survey: it is not offered again. */
private class DeclineAction(private val repository: AppComponent) : (View) -> Unit {
    override fun invoke(view: View) {
        repository.usageAnalyticsManager.setOveruseSurveyEnabled(false)
    }
}
