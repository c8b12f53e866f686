package app.di

import android.view.View
import android.text.style.ClickableSpan

/** The link in the folder explanation that opens the list of Pro benefits (FolderCreator). */
class ProBenefitsLink(private val creator: FolderCreator) : ClickableSpan() {
    override fun onClick(widget: View) {
        creator.showProFeatureDiscovered()
    }
}
