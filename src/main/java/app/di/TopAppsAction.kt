package app.di

import android.view.View
import dralalio.launcher.R

/*
 * The yearly usage dialog's two callbacks (AppComponent.loadUsageStats). Written (R2): the
 * first-commit list filler is TopAppsRecapItem (src/unbuilt, not brought in: its library names and
 * the recap-article actions are not worked out); this sheet holds the same rows.
 */

/**
 * The "top apps" button: a sheet titled with [year] listing [topApps] in rank order, each with its
 * open count and estimated time (hours, or minutes under an hour), and an okay button. The
 * remote recap-article link TopAppsRecapItem adds is left out.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun TopAppsAction(
    component: AppComponent,
    year: Int,
    topApps: Collection<AppComponent.TopAppInfo>,
    request: YearUsageRequest,
): suspend SimpleDialog.(View) -> Unit = {
    component.contextHolder.showList<LauncherItem> {
        title = context.getString(R.string.dialog_top_apps_title, year)
        for ((index, app) in topApps.withIndex()) {
            val info = app.itemInfo
            val resources = context.resources
            val hours = app.estimatedDuration.inWholeHours.toInt()
            val minutes = (app.estimatedDuration.inWholeMinutes % 60).toInt()
            val duration = resources.getString(
                R.string.approximated_number,
                if (hours != 0) resources.getQuantityString(R.plurals.duration_hours_shortest, hours, hours)
                else resources.getQuantityString(R.plurals.duration_minutes_shortest, minutes, minutes),
            )
            val subtitle = context.getString(
                R.string.top_apps_app_info_text,
                context.getString(R.string.dialog_top_apps_open_count, app.openCount),
                duration,
            )
            val icon: suspend (android.content.Context) -> android.graphics.drawable.Drawable? = { ContextLoadRoutine(info)(it) as android.graphics.drawable.Drawable? }
            @Suppress("UNCHECKED_CAST")
            selection(
                4, info, context.getString(R.string.dialog_top_apps_item_title, (index + 1).toString(), info.description),
                subtitle, icon as Function2<*, *, *>, null, false, true,
            )
        }
        addButton(context.getText(R.string.button_okay), null) { }
    }
}

/**
 * The usage dialog was closed. What the first commit did with [request] then is not in the tree
 * (no New Year statistics prompt state exists to mark): nothing is done.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun UsageDismissAction(request: YearUsageRequest): DialogResultCallback = { }
