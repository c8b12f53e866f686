package app.di

import android.content.Context
import androidx.room.Room
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.CoroutineScope

/**
 * The start-up load of the launcher's storage (LauncherModule's third load): opens the
 * save-system [Database], which Koin then hands out through LauncherComponent.DependencyContext.
 */
internal class LauncherServiceLoader(private val context: Context) : suspend (CoroutineScope) -> ParentModule {
    // The start builds the graph synchronously (runBlocking in LauncherApplication), and the
    // repositories read their rows while they are built, so queries may run on the calling thread.
    override suspend fun invoke(scope: CoroutineScope): ParentModule =
        ParentModule(Room.databaseBuilder(context, Database::class.java, DATABASE_NAME).allowMainThreadQueries().build())

    companion object {
        /** The first commit names no file for the database; this plain name stands in for it. */
        const val DATABASE_NAME = "launcher.db"
    }
}
