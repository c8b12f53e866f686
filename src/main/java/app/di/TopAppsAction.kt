package app.di

import android.view.View

/*
 * The yearly usage dialog's two callbacks (AppComponent.loadUsageStats).
 */

/**
 * The "top apps" button: the sheet the first-commit TopAppsRecapItem fills with [topApps] in rank
 * order (titled with [year]), in the dialog's context; [request] is told of its buttons.
 */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun TopAppsAction(
    component: AppComponent,
    year: Int,
    topApps: Collection<AppComponent.TopAppInfo>,
    request: YearUsageRequest,
): suspend SimpleDialog.(View) -> Unit = {
    component.contextHolder.showList(
        TopAppsRecapItem(year, component, context, topApps, request) as ListBuilder<LauncherItem>.Builder.() -> Unit
    )
}

/**
 * The usage dialog was closed. What the first commit did with [request] then is not in the tree
 * (no New Year statistics prompt state exists to mark): nothing is done.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun UsageDismissAction(request: YearUsageRequest): DialogResultCallback = { }
