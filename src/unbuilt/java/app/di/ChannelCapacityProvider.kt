/*
 * Each call builds a fresh unlimited channel of callback messages, whose sends never suspend.
 */
package app.di

import kotlinx.coroutines.channels.Channel

internal object ChannelCapacityProvider : ZeroArgFunction<Channel<LauncherApps.CallbackMessage>> {
    override operator fun invoke() = Channel<LauncherApps.CallbackMessage>(Channel.UNLIMITED)
}
