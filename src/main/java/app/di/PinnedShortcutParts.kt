package app.di

import android.content.ComponentName
import android.content.Context
import android.content.pm.LauncherApps
import android.os.Process
import org.koin.core.context.GlobalContext

/*
 * The names PinnedShortcutManager (the icon assistant's matcher of pack icons) calls that no other
 * file holds, written from its calls.
 */

/** The pack's resources. */
val AppLabelResolver.resources: IconPackResources get() = resourceHolder

/** The appfilter: each component's drawable. */
val AppLabelResolver.labels: Map<String, String> get() = iconOverrides

/** The drawable the appfilter gives [component], or null. */
fun AppLabelResolver.labelFor(component: ComponentName): String? = getOverride(component)

/** The launcher's context (the shortcuts are read through it). */
val AppLabelResolver.context: Context get() = GlobalContext.get().get()

/** Asks for the icons of the shortcuts of the app [target]. */
class ShortcutRequest(@JvmField val target: String)

/** Better matches first: whole words, then matches nearer the label's start. */
class WordMatchComparator : Comparator<WordMatch> by compareBy<WordMatch>({ !it.wholeWord }, { it.position })

/** The packages of the shortcuts pinned to home (none while the launcher may not read them). */
fun IconPacks.packagesWithShortcuts(context: Context): List<String> =
    queryShortcuts(context, null, LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED).map { it.`package` }.distinct()

/** The activities of the shortcuts of the app [target] (the app's own shortcuts, pinned or not). */
fun IconPacks.loadShortcuts(target: String): List<ComponentName> =
    queryShortcuts(GlobalContext.get().get(), target, LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED or
        LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC or LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST)
        .mapNotNull { it.activity }.distinct()

private fun queryShortcuts(context: Context, packageName: String?, flags: Int) = try {
    val query = LauncherApps.ShortcutQuery().setQueryFlags(flags)
    if (packageName != null) query.setPackage(packageName)
    context.getSystemService(LauncherApps::class.java).getShortcuts(query, Process.myUserHandle()).orEmpty()
} catch (e: SecurityException) {
    emptyList()
} catch (e: IllegalStateException) {
    emptyList()
}
