/*
 * Deletes old rows from four database tables as soon as it is constructed, running the deletes on
 * the IO dispatcher inside the given scope, then records the cleanup time in shared preferences.
 */
package app.di

import android.content.SharedPreferences
import androidx.core.content.edit
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DatabaseCleaner constructor(
	scope: CoroutineScope,
	val database: Database,
	val preferences: SharedPreferences,
) {
	
	companion object {
		private const val LAST_AUTO_CLEANUP_DB_TIME = "dralalio.launcher.key.LAST_AUTO_CLEANUP_DB_TIME"
		/**
		 * Evaluates to 31,536,000,000; the final 1000L makes the last multiplication Long, because
		 * that product exceeds the largest Int.
		 */
		private const val ONE_YEAR_MILLIS = 365 * 24 * 60 * 60 * 1000L
		private const val EXTENDED_RETENTION_MILLIS = 39_441_600_000L
	}
	
	init {
		// Removes old entries in the background and remembers when the cleanup ran
		scope.launch {
			// One timestamp feeds every cutoff and the saved time.
			val now = System.currentTimeMillis()
			
			withContext(Dispatchers.IO) {
				database.getSaveData().deleteBefore(now - ONE_YEAR_MILLIS)
				database.getSaveLog().deleteBefore(now - EXTENDED_RETENTION_MILLIS)
				database.getSaveState().deleteBefore(now - EXTENDED_RETENTION_MILLIS)
				database.getSaveHeader().deleteBefore(now - EXTENDED_RETENTION_MILLIS)
			}
			
			// Runs only after the deletes above have returned.
			preferences.edit {
				putLong(LAST_AUTO_CLEANUP_DB_TIME, now)
			}
		}
	}
	
}
