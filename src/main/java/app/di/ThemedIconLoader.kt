/*
 * Builds a bordered icon drawable coloured from the current theme, then badges it for the app's
 * user handle. The theme colour is read and the TypedArray released before the drawable is passed
 * to the controller's icon factory on Dispatchers.Default.
 */
package app.di

import androidx.core.content.ContextCompat

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import dralalio.launcher.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ThemedIconLoader(
    private val iconSize: Int,
    private val controller: IconAssistantController
) {
    companion object {}

    suspend fun load(context: Context): Drawable {
        val attributes = context.obtainStyledAttributes(intArrayOf(R.attr.primaryColorThinAgainstWhite))
        val drawable = try {
            // Falls back to transparent when the theme lacks the attribute.
            val itemBackgroundColor = attributes.getColor(0, Color.TRANSPARENT)

            BorderedIconDrawable(
                context,
                iconSize,
                IconColors(
                    ContextCompat.getColor(context, R.color.white),
                    itemBackgroundColor
                ),
                0F, 8
            )
        } finally {
            // Runs in finally, so the array is released even if building the drawable throws.
            attributes.recycle()
        }

        return withContext(Dispatchers.Default) {
            controller.iconFactory.badgeIcon(
                drawable,
                controller.appConfig.getMyUserHandle(), true
            )
        }
    }
}
