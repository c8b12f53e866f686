/*
 * Loads a launcher item's icon with the view's context and sets it on the image view, suspending
 * until the icon load finishes.
 */
package app.di

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.di.LauncherItem as AppLauncherItem

suspend fun DrawableLoader(loader: AppLauncherItem, view: View, imageView: AppCompatImageView) {
    val context = view.getContext()
    val drawable = loader.loadDrawable(context)
    imageView.setImageDrawable(drawable)
}

// Joins: the preview's name for the item's icon (LauncherItem.loadIcon).
private suspend fun AppLauncherItem.loadDrawable(context: android.content.Context) = loadIcon(context)
