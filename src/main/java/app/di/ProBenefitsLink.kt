package app.di

import android.view.View
import android.text.style.ClickableSpan
import org.koin.core.context.GlobalContext

/**
 * The link in the folder explanation that opens the pop-ups' Pro benefits (ProBenefitSheetAction
 * over [creator]'s benefit list); its "use free version" button closes the sheet, back to the
 * explanation.
 */
class ProBenefitsLink(private val creator: FolderCreator) : ClickableSpan() {
    override fun onClick(widget: View) {
        @Suppress("UNCHECKED_CAST")
        GlobalContext.get().get<DialogHelper>().showList(ProBenefitSheetAction(creator) {} as ListBuilder<Unit>.Builder.() -> Unit)
    }
}

/** The "use free version" button of the Pro benefit sheet: runs [onUpgrade]. */
class OnUpgradeClick(private val onUpgrade: () -> Unit) : (View) -> Unit {
    override fun invoke(view: View) = onUpgrade()
}
