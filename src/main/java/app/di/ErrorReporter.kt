package app.di

import android.util.Log

/** Reports errors the launcher recovers from: they are logged, the app goes on. */
object ErrorReporter {

    fun report(e: Throwable, message: String? = null) {
        Log.e("ErrorReporter", message ?: e.toString(), e)
    }
}
