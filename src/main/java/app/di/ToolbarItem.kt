package app.di

import android.graphics.drawable.Drawable

/**
 * A home screen as HomeViewModel binds it (the screens' BaseScreen): while active, its toolbar
 * state, its FAB icon (dismissible or not) and whether it is expanded are published.
 */
interface ToolbarItem {
    fun isActive(): Boolean

    fun getDivider(): ToolbarState?

    fun getIcon(): Drawable?

    fun isDismissible(): Boolean

    fun isExpanded(): Boolean
}
