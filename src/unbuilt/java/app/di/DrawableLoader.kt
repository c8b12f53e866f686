package app.di

import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * Loads the launcher item's drawable using the view's context and shows it in the image view.
 */
suspend fun DrawableLoader(loader: AppLauncherItem, view: View, imageView: AppCompatImageView) {
    val context = view.getContext()
    val drawable = loader.loadDrawable(context)
    imageView.setImageDrawable(drawable)
}
