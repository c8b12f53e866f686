/*
 * Keeps a fingerprint of the locale and API level in shared preferences and notifies registered
 * listeners when it differs. The tracker registers itself with the event receiver on construction,
 * so a locale-change broadcast runs the same check as a direct call. On a change, listeners run in
 * the scope before the new fingerprint is saved.
 */
package app.di

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import androidx.core.content.edit
import app.di.AndroidVersions.isAtLeastNougat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SystemStateTracker(
	private val context: Context,
	private val preferences: SharedPreferences,
	private val scope: CoroutineScope,
	receiver: SystemEventReceiver
) : IconPackProvider, SystemEventReceiver.ActionListener {

	private val listeners: MutableList<IconPackProvider.StateListener> = ArrayList()

	init {
		receiver.listeners.add(this)
	}

	/**
	 * For English (US) on API 33 with Nougat or later this gives "en-US-33-1": locale tags, SDK
	 * level and a fixed 1, joined by dashes.
	 */
	private fun buildSystemState(): String {
		val locale = if (isAtLeastNougat) {
			context.resources.configuration.locales.toLanguageTags()
		} else {
			Locale.getDefault().toString()
		}
		val api = Build.VERSION.SDK_INT
		val version = 1

		return StringBuilder()
				.append(locale)
				.append('-').append(api)
				.append('-').append(version)
				.toString()
	}

	override fun addListener(listener: IconPackProvider.StateListener) {
		listeners.add(listener)
	}

	/** Detects system changes, including language. */
	override fun checkSystemState() {
		// On the first check the current fingerprint is stored and used as the old one, so no
		// listener fires.
		val oldState = preferences.getString(PREF_SYSTEM_STATE, null) ?: run {
			buildSystemState().also {
				preferences.edit {
					putString(PREF_SYSTEM_STATE, it)
				}
			}
		}

		val newState = buildSystemState()

		if (oldState == newState) return

		// The new fingerprint is stored only after every listener has run.
		scope.launch {
			listeners.forEach { it.onStateChanged() }

			preferences.edit {
				putString(PREF_SYSTEM_STATE, newState)
			}
		}
	}

	companion object {
		private const val PREF_SYSTEM_STATE = "dralalio.launcher.key.SYSTEM_STATE"
	}

	override fun onAction(
		intent: Intent?,
		action: String?
	) {
		when (action) {
			Intent.ACTION_LOCALE_CHANGED -> {
				checkSystemState()
			}
		}
	}
}
