package app.di

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import ninja.sesame.lib.bridge.v1.SesameShortcut

/**
 * A Sesame search result: the Sesame shortcut it stands for, under an id of its own (src/unbuilt
 * SesameIntegration makes one per shortcut; the Sesame app is a host that is not part of this
 * build, so none is made here). A tap hands the shortcut's first action to Sesame.
 */
class SearchQuery(
    val shortcut: SesameShortcut,
    id: Int,
    private val integration: FileIndex,
    private val iconLoader: IconLoader,
    dependencies: LauncherItem.Dependencies,
) : LauncherItem(ShortcutTarget(shortcut.packageName ?: "ninja.sesame.app.edge", dependencies.userManager.myUserHandle),
    RestoreRequest(id, 4), shortcut.plainLabel, "#", 0, SortKey.DEFAULT, 0, dependencies) {

    /** What the search row shows for it (SearchItem): the shortcut's label. */
    @JvmField
    val query: String? = shortcut.plainLabel

    override fun createDrawable(context: Context): Drawable? = iconLoader.loadIcon(shortcut.iconUri, title, shortcut.packageName)

    override fun bind(component: LauncherComponent, view: View?, handler: ListItem2?, options: Bundle?) {
        shortcut.actions?.firstOrNull()?.let { integration.launchIntent(it.intent) }
    }
}
