package app.di

import android.content.Context
import android.view.View

/** A link's click action (see appendLink): opens [url] in a Custom Tab (Browser.launchCustomTab). */
class LinkClickListener(private val context: Context, private val url: String) : (View) -> Unit {
    override fun invoke(view: View) {
        Browser.launchCustomTab(context, url)
    }
}
