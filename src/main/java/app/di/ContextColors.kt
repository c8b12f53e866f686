package app.di

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The colour of resource [id] in this context's theme. */
fun Context.colorOf(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)
