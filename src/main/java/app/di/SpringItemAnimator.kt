package app.di

import android.content.Context
import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * The home list's item animator (TileGridController turns it on and off with the list's
 * animations). The spring tuning of the original is not in the tree; the default animations run.
 */
class SpringItemAnimator(context: Context) : DefaultItemAnimator()
