package app.di

import android.content.Context
import android.graphics.drawable.Drawable

internal class ContextLoader(
	private val loader: ItemContentLoader,
	private val contextProvider: ContextProvider,
) {
	/**
	 * The target argument is ignored; the drawable is always built from the provider's context.
	 */
	suspend fun load(
		@Suppress("UNUSED_PARAMETER")
		target: Context,
	): Drawable? {
		val context = contextProvider.getContext()
		return loader.createDrawable(context)
	}
}
