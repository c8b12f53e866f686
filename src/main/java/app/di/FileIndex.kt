package app.di

import android.content.Intent
import kotlinx.coroutines.flow.Flow

/**
 * The Sesame search link as the launcher sees it (Koin product MainServices, built by
 * MainServicesFactory; not in the tree): whether Sesame search is on, its changes, and the
 * Sesame intent for an item.
 */
interface FileIndex {
    fun isSesameSearchEnabled(): Boolean

    /** Emits whenever Sesame search is turned on or off. */
    fun sesameSearchEnabledFlow(): Flow<Boolean>

    /** The Sesame intent for [target] (new-task flags set), or null when Sesame offers none. */
    fun addNewTaskFlags(target: ShortcutTarget): Intent?
}
