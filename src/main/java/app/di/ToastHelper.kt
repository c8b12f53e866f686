package app.di

import android.content.Context

/** Shows a short message (LockScreenController's and SettingsState's error toasts). */
object ToastHelper {
    fun showToast(context: Context, textRes: Int, appContext: Context, duration: Int) {
        android.widget.Toast.makeText(appContext, textRes, duration).show()
    }

    fun show(context: Context, textRes: Int, appContext: Context, duration: Int) =
        showToast(context, textRes, appContext, duration)
}
