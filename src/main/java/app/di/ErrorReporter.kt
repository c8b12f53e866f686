package app.di

import android.content.Context
import androidx.annotation.StringRes

/** Reports errors the launcher recovers from through ErrorLogger; the app goes on. */
object ErrorReporter {

    @JvmStatic
    fun report(e: Throwable, message: String? = null) {
        ErrorLogger.logException(e, message)
    }

    /** [ErrorLogger.logExceptionWithoutContext] (IconModel's name for it). */
    fun logExceptionWithoutContext(e: Throwable, message: String?, flags: Int) {
        ErrorLogger.logExceptionWithoutContext(e, message, flags)
    }

    /** Tells the user that an action failed: the string [res] as a short toast. */
    fun showError(context: Context, @StringRes res: Int) {
        context.showToast(res)
    }
}
