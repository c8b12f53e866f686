/*
 * Suspending loader that fetches a context from the provider and has the item loader draw with it.
 */
package app.di

import android.content.Context
import android.graphics.drawable.Drawable
import app.di.DialogSpec as ContextProvider
import app.di.LauncherItem as ItemContentLoader

internal class ContextLoader(
	private val loader: ItemContentLoader,
	private val contextProvider: ContextProvider,
) {
	suspend fun load(
		@Suppress("UNUSED_PARAMETER")
		target: Context,
	): Drawable? {
		// Drawn from this context, not the target argument.
		val context = contextProvider.getContext()
		return loader.createDrawable(context)
	}
}
