package app.di

import android.content.Intent
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData

/**
 * The home list's state shared between the activity and its search toolbar (bound in Koin; the
 * first-commit SettingsRepositoryFactory builds it from these four lookups in this order).
 * [launchRequests] carries intents the home activity starts, [messages] whether the list's
 * scrollbar stays visible, [results] a state that hides the toolbar (HomeToolbar; what sets it
 * is not in the tree), [liveData] the scrollbar sections of the screen the list shows (each
 * [Screen] publishes its own in updateScreenState; the favourites screen publishes [pendingValue]
 * once, marked by [flag]).
 */
class ResultHandler(
    @JvmField val preferences: SharedPreferences,
    @JvmField val hooks: ActivityHooks,
    @JvmField val dockLayout: DockLayout,
    @JvmField val homeViewModel: HomeViewModel,
) {
    @JvmField
    val launchRequests = MutableLiveData<Intent>()

    @JvmField
    val messages = MutableLiveData<Boolean>()

    @JvmField
    val results = MutableLiveData<Boolean>(false)

    @JvmField
    val liveData = MutableLiveData<List<Sections.Section>>()

    @JvmField
    var pendingValue: List<Sections.Section> = emptyList()

    @JvmField
    var flag: Boolean = false

    /** The screen whose sections [liveData] holds (the scrollbar shows only that screen's rows). */
    @JvmField
    var screen: Screen? = null

    /**
     * Every screen calls this before the active one publishes its sections (Screen.updateScreenState).
     * The first-commit body is not in the tree; nothing is cleared here.
     */
    fun reset() {
    }

    fun isSearchActive(): Boolean = results.value == true

    /**
     * The scrollbar reached the star entry (the favourites above the app list) and the dock has no
     * next screen: the home screen with the favourites is shown (inferred from ScrollbarController).
     */
    fun finish() {
        dockLayout.showHome()
    }

    /** The HIDE_SCROLLBAR_IN_HOME setting (LookPreferences sets it, then calls [refreshScrollbar]). */
    var hideScrollbar: Boolean = preferences.getBoolean("dralalio.launcher.key.HIDE_SCROLLBAR_IN_HOME", false)

    /**
     * Publishes the shown screen's scrollbar sections again (Screen.updateScreenState). On the home
     * screen the scrollbar leads into the all-apps list (ScrollbarController.pollSectionState), so
     * its [pendingValue] is that list's sections, none while [hideScrollbar] is set.
     */
    fun refreshScrollbar() {
        pendingValue = if (hideScrollbar) emptyList() else dockLayout.getAnimation().sectionsState().sections
        flag = false
        dockLayout.currentScreen?.updateScreenState()
    }
}
