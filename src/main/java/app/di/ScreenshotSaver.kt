/*
 * Takes a screenshot of the home activity's root view while animating a given view out and back.
 * The view is faded, rotated and shrunk, then hidden so it is left out of the capture. The root
 * view is then drawn into a bitmap and handed to the saver on the IO dispatcher. A toast reports
 * the outcome, and the view returns with an overshoot animation.
 */
package app.di

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.format.DateFormat
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.Toast
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref.ObjectRef as ViewRef
import java.util.Calendar

suspend fun saveScreenshot(
    view: ViewRef<View>,
    saver: ScreenshotStorage,
    activity: HomeActivity
) {
    // Reset first so the fade-out starts from a fully visible, unrotated state even after an
    // earlier run.
    view.element.alpha = 1f
    view.element.rotation = 0f
    ActivityOptionsHelper.fadeOut(view.element, 1000)
        .rotation(180f)
        .scaleX(0.8f)
        .scaleY(0.8f)
        .await()
    view.element.visibility = View.GONE

    val v = activity.rootView

    val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
    val filename = "Screenshot_${DateFormat.format("yyMMdd-HHmmss", Calendar.getInstance())}.png"
    val canvas = Canvas(bitmap)
    v.draw(canvas)

    val success = withContext(Dispatchers.IO) {
        return@withContext saver.takeScreenshot(filename, bitmap)
    }

    if (success) {
        // On Q and later a generic location is shown instead of a path.
        val location = if (AndroidVersions.isAtLeastQ) {
            "Pictures folder"
        } else {
            saver.picturesDir.absolutePath
        }
        val text = "\uD83D\uDCBE to $location"
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    } else {
        Toast.makeText(
            activity,
            activity.getString(R.string.error_unknown),
            Toast.LENGTH_SHORT
        ).show()
    }

    view.element.visibility = View.VISIBLE
    view.element
        .animate()
        .alpha(1f)
        .setInterpolator(OvershootInterpolator())
        .setDuration(250)
        .scaleX(1f)
        .scaleY(1f)
        .rotation(0f)
        .await()
}
