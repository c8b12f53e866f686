package app.di

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.widget.Toast
import dralalio.launcher.R

/**
 * Starts a calendar intent from a tile of the agenda tiles (ActivityScope), the way its own
 * "create event" tile does: new-task flags, the tile's bounds as source, the launch options; the
 * tiles reload when the home screen comes back.
 */
internal fun launchFromTile(adapter: ActivityScope, anchor: View, intent: Intent) {
    val context = adapter.context
    ErrorLogger.applyTaskFlags(intent, false, 1).setSourceBounds(AppUtils.getScreenRect(anchor))
    val options = ActivityOptionsHelper.makeOptions(anchor) ?: ActivityOptionsHelper.defaultOptions(context)
    try {
        context.startActivity(intent, options)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(context, R.string.error_app_not_available, Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        val logger = ExceptionLogger.instance
        logger.notifyUser(context, R.string.error_unknown)
        logger.reportException(e, null)
    }
    ActivityScope.registerCallback(adapter)
}
