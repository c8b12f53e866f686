package app.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * The start-up load of the remote configuration (LauncherModule's first load): sets up the
 * remote config client, which answers from its cached and default values.
 */
internal class RemoteConfigLoader(private val context: Context) : suspend (CoroutineScope) -> RemoteConfig {
    override suspend fun invoke(scope: CoroutineScope): RemoteConfig = RemoteConfigProvider(context)
}
