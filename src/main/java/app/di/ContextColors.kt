package app.di

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.color.MaterialColors

/** The colour of resource [id] in this context's theme. */
fun Context.colorOf(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/** The colour the theme attribute [attr] holds in this context's theme. */
fun Context.resolveColor(@AttrRes attr: Int): Int = MaterialColors.getColor(this, attr, "resolveColor")
