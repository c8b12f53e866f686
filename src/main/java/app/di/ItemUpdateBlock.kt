package app.di

import kotlinx.coroutines.CoroutineScope

/**
 * The home widget sheet's widget tile once a widget is there (ViewToggleAction): the widget's
 * options, as a long press on it opens them. [editing] is the sheet's mode, as passed.
 */
class ItemUpdateBlock(private val editing: Boolean, private val navigator: ScreenNavigator, private val widget: LauncherItem) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        navigator.panel.context.urlResolver.openDetails(widget, true)
    }
}
