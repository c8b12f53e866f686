package app.di

import android.content.Context
import android.graphics.drawable.Drawable
import app.di.DialogSpec as DialogBuilder

/**
 * The context parameter is ignored; loadIcon receives appContext.context instead.
 */
internal class ContextTask(private val provider: ShortcutItem, private val appContext: DialogBuilder) : suspend (Context) -> Drawable? {
    override suspend operator fun invoke(context: Context) = provider.loadIcon(appContext.context)
}
