package app.di

import android.content.Context

/**
 * The context parameter is ignored; removeFavorite receives appContext.context instead.
 */
internal class ContextTask(private val provider: ShortcutItem, private val appContext: DialogBuilder) : Function2<Context, Int> {
    override suspend operator fun invoke(context: Context) = provider.removeFavorite(appContext.context)
}
