package app.di

import android.content.Context
import android.view.View
import android.widget.TextView

/** A link's click action (see appendLink): opens [url] in a Custom Tab (Browser.launchCustomTab). */
class LinkClickListener(private val context: Context, private val url: String) : (View) -> Unit, View.OnClickListener {

    /**
     * The purchase sheet's notice that free trials are suspended in India: opens the help article
     * on Pro subscriptions there ([id] is not read).
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(textView: TextView, id: Int) :
        this(textView.context, "https://help.app.example/article/117-pro-subscription-in-india")

    override fun invoke(view: View) {
        Browser.launchCustomTab(context, url)
    }

    override fun onClick(view: View) = invoke(view)
}
