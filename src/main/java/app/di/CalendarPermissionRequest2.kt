/*
 * Asks for calendar read permission and, unless it is granted, tells the owner's event repository
 * it was denied.
 */
package app.di

import android.Manifest
import app.di.PermissionManager2 as ConfigSource

class CalendarPermissionRequest2(private val owner: CalendarReminderReceiver) {
	suspend fun run() {
		val permission = owner.permissions.requestPermission(Manifest.permission.READ_CALENDAR)
		if (permission != ConfigSource.PermissionStatus.GRANTED) {
			owner.eventRepository.onPermissionDenied()
		}
	}
}
