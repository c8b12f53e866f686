package app.di

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import android.widget.TextView
import dralalio.launcher.R
import kotlinx.coroutines.launch

/**
 * Fills the preview of a new folder in the "folder created" dialog (FolderCreator): the item's
 * label at once, its icon once loaded.
 */
class ShortcutPreview(private val item: LauncherItem) : (SimpleDialog, View) -> Unit {
    override fun invoke(dialog: SimpleDialog, view: View) {
        view.findViewById<TextView>(R.id.content_text_view).text = item.title
        val icon = view.findViewById<AppCompatImageView>(R.id.icon_image_view)
        dialog.scope.launch {
            DrawableLoader(item, view, icon)
        }
    }
}
