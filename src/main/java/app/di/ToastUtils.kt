@file:JvmName("ToastUtils")

package app.di

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes

/** Shows the string [res] of this context as a toast through [context] ([duration]: Toast.LENGTH_*). */
fun Context.showToast(@StringRes res: Int, context: Context = this, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(context, getText(res), duration).show()
}

/** [showToast] from any thread: the toast is posted to the main thread. */
fun Context.showToastAsync(@StringRes res: Int, context: Context = this, duration: Int = Toast.LENGTH_SHORT) {
    Handler(Looper.getMainLooper()).post { showToast(res, context, duration) }
}
