package app.di

import android.content.Context
import android.view.View
import android.widget.TextView

/** A button row (view type 30, the sheet's positive button) showing [textRes]; a tap runs [onClick]. */
class CloseItem(
    context: Context,
    textRes: Int,
    private val onClick: (View) -> Unit,
) : ListItem2(30, 0L, 2) {
    @JvmField
    val text: CharSequence = context.getText(textRes)

    override fun onUpdate(item: TileViewHolder) {
        (item.itemView as? TextView)?.text = text
    }

    override fun onClick(actionContext: LauncherComponent, item: TileViewHolder, view: View) {
        onClick(view)
    }
}
