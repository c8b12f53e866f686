package app.di

import android.content.Context
import androidx.annotation.DimenRes

/** The dimension resource [id] in whole pixels. */
fun Context.dimenPx(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)
