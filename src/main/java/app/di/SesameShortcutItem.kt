package app.di

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import kotlinx.coroutines.launch
import ninja.sesame.lib.bridge.v1.SesameShortcut
import ninja.sesame.lib.bridge.v1.ShortcutAction

class SesameShortcutItem(
  val shortcut: SesameShortcut,
  val action: ShortcutAction,
  dependencies: LauncherItem.Dependencies,
  val launcher: FileIndex,
  val iconLoader: IconLoader
) : LauncherItem(
  key = NotificationKey(shortcut.packageName ?: "ninja.sesame.app.edge", dependencies.userManager.getUserHandle()),
  restoreRequest = RestoreRequest(action.category.hashCode(), 4),
  label = action.label ?: "",
  searchable = "#",
  kind = ItemKind.SHORTCUT,
  dependencies = dependencies,
  hashKey = 0
) {
  init {
    // The "open" category is rejected here, so building the item with it throws
    // IllegalArgumentException.
    require(action.category != "open")
  }

  override fun isContainer(): Boolean = false

  override fun createDrawable(context: Context): Drawable = iconLoader.load(action.category, shortcut.packageName)

  override fun bind(component: LauncherComponent, view: View?, node: LayoutNode?, extra: Bundle?) {
    val iconCache = component.iconCache

    val category = action.category
    if (category == "call") {
      // On Android 6.0 - 7.0 the call permission is asked for before the call intent is fired
      val AV = AndroidVersionChecks
      // The check covers only Marshmallow up to, but not including, Nougat MR1.
      if (!AV.isAtLeastNougatMr1 && AV.isAtLeastMarshmallow) {
        val isPermissionGranted = iconCache.isPermissionGranted("android.permission.CALL_PHONE")
        // If permission is missing on a device with telephony, it requests CALL_PHONE in a
        // coroutine and skips the launch.
        if (!isPermissionGranted && iconCache.hasTelephony()) {
          component.launch { iconCache.requestPermission("android.permission.CALL_PHONE") }
          return
        }
      }
    }

    // The launcher category and the NEW_TASK flag are added to the action's own intent before it
    // is handed to the launcher.
    val intent = action.intent
        .addCategory(Intent.CATEGORY_LAUNCHER)
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
    launcher.launchIntent(intent)
  }
}

// Joins of the first-commit names onto the tree's classes.

private typealias NotificationKey = ShortcutTarget

private typealias LayoutNode = ListItem2

/** The item kinds LauncherItem's type takes: a Sesame action is a shortcut, as ShortcutItem (0). */
private object ItemKind {
  const val SHORTCUT = 0
}

/** The version checks as a value ([AndroidVersions] holds them as statics). */
private object AndroidVersionChecks {
  val isAtLeastNougatMr1 = AndroidVersions.isAtLeastNougatMr1
  val isAtLeastMarshmallow = AndroidVersions.isAtLeastMarshmallow
}

private fun AppConfig.getUserHandle() = getMyUserHandle()

private fun IconLoader.load(category: String, packageName: String?) = loadActionIcon(category, packageName)

private val LauncherComponent.iconCache get() = permissionManager
