package app.di

import android.content.Context
import androidx.annotation.StringRes

/** Reports errors the launcher recovers from through ErrorLogger; the app goes on. */
object ErrorReporter {

    @JvmStatic
    fun report(e: Throwable, message: String? = null) {
        ErrorLogger.logException(e, message)
    }

    /** Tells the user that an action failed: the string [res] as a short toast. */
    fun showError(context: Context, @StringRes res: Int) {
        context.showToast(res)
    }
}
