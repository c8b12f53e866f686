package app.di

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import dralalio.launcher.R

/** A link's click action (see appendLink): opens [url] in the browser. */
class LinkClickListener(private val context: Context, private val url: String) : (View) -> Unit {
    override fun invoke(view: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            context.showToast(R.string.error_app_not_available)
        }
    }
}
