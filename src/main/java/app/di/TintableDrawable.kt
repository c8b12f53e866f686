package app.di

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import androidx.appcompat.content.res.AppCompatResources

/**
 * A drawable of its own state that takes a tint: wraps a mutated copy of [drawable], so tinting
 * it leaves other users of the same resource alone.
 */
class TintableDrawable(drawable: Drawable?) : DrawableWrapper(drawable?.mutate()) {
    constructor(context: Context, res: Int) : this(AppCompatResources.getDrawable(context, res))
}
