package app.di

import dralalio.launcher.R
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
        .show {
            setTitleRes(R.string.survey_app_overuse_title)
            setMessage(R.string.survey_app_overuse_message)

            for (app in items) {
                val info = app.itemInfo
                val openCount =
                    context.getString(R.string.dialog_top_apps_open_count, app.openCount)
                val resources = context.resources
                // Shown as an approximate number of hours.
                val hours = durationToHours(app.estimatedDuration).toInt()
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
                        ResourceLoader.loadIcon(info)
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
