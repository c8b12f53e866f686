package dralalio.launcher.shortcut

import android.appwidget.AppWidgetProviderInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.di.IconBitmapDrawable as BitmapPreviewDrawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows a preview and label for a widget being pinned, preferring the request's own preview
 * layout.
 */
class WidgetPreviewFetcher(
    private val imageView: AppCompatImageView,
    private val labelView: TextView,
    private val activity: AddItemActivity,
    private val info: AppWidgetProviderInfo,
) {
    suspend fun fetch() {
        val (drawable, label) = withContext(Dispatchers.IO) {
            // Throws if pinItemRequest is null; a missing or non-RemoteViews extra only skips the
            // layout render.
            val remoteViews = activity.pinItemRequest!!.extras?.get(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_PREVIEW) as? RemoteViews
            // Render the preview RemoteViews into a bitmap sized to the widget's scaled minimum size.
            val layoutDrawable: Drawable? = remoteViews?.let {
                val scale = activity.scaleConfig.value.scale
                // Example: minWidth 110 at scale 1.5 gives a 165 pixel width, truncated toward
                // zero.
                val w = (info.minWidth * scale).toInt()
                val h = (scale * info.minHeight).toInt()
                // Any inflate or measure failure falls back to the provider's preview image, then
                // its icon.
                val viewResult = try {
                    val view = it.apply(activity, FrameLayout(activity))
                    val wSpec = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY)
                    val hSpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
                    view.measure(wSpec, hSpec)
                    val mw = view.measuredWidth
                    val mh = view.measuredHeight
                    view.layout(0, 0, mw, mh)
                    view to Pair(mw, mh)
                } catch (e: Exception) {
                    null
                }
                if (viewResult != null && viewResult.second.first > 0 && viewResult.second.second > 0) {
                    val (view, dims) = viewResult
                    val (mw, mh) = dims
                    // Uses the measured size, which EXACTLY specs pin to w and h; a zero size
                    // makes createBitmap throw.
                    val bitmap = Bitmap.createBitmap(mw, mh, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    canvas.scale(1f, 1f)
                    view.draw(canvas)
                    // Detaches the bitmap so the canvas no longer writes into it.
                    canvas.setBitmap(null)
                    BitmapPreviewDrawable(bitmap)
                } else null
            }
            (layoutDrawable
                ?: info.loadPreviewImage(activity, 0)
                ?: info.loadIcon(activity, 0)) to info.loadLabel(activity.packageManager)
        }
        imageView.setImageDrawable(drawable)
        labelView.text = label
    }
}

/*
 * The scale the request's own preview layout is drawn at, times the widget's minimum size (which
 * PinItemRequest.getAppWidgetProviderInfo gives in pixels of this display). No file holds the
 * setting it came from or names another reader; the preview is drawn at the widget's own size.
 */
private val AddItemActivity.scaleConfig: Lazy<PreviewScale>
    get() = lazyOf(PreviewScale)

private object PreviewScale {
    const val scale = 1f
}
