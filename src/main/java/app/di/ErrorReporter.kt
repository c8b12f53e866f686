package app.di

import android.content.Context
import android.util.Log
import androidx.annotation.StringRes

/** Reports errors the launcher recovers from: they are logged, the app goes on. */
object ErrorReporter {

    @JvmStatic
    fun report(e: Throwable, message: String? = null) {
        Log.e("ErrorReporter", message ?: e.toString(), e)
    }

    /** Tells the user that an action failed: the string [res] as a short toast. */
    fun showError(context: Context, @StringRes res: Int) {
        context.showToast(res)
    }
}
