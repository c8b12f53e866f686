package app.di

import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.get

/**
 * The "sendchangelognotification" debug command: posts the changelog notification of the newest
 * changelog entry (the last of the list, which does not depend on the Pro flag).
 */
internal class ChangelogNotificationTask(private val handler: DebugCommandHandler) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        handler.get<WeatherDataSource>().fetch(BooleanProvider.getItems(false).last())
    }
}
