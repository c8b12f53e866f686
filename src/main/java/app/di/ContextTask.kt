package app.di

import android.content.Context
import app.di.DialogSpec as DialogBuilder

/**
 * The context parameter is ignored; removeFavorite receives appContext.context instead.
 */
internal class ContextTask(private val provider: ShortcutItem, private val appContext: DialogBuilder) : suspend (Context) -> Int {
    override suspend operator fun invoke(context: Context) = provider.removeFavorite(appContext.context)
}
