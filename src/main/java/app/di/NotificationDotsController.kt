/*
 * Connects launcher notification dots to the system notification listener and forwards entry and
 * media-session updates to the registered QueryListener objects. On construction it adds itself to
 * the activity lifecycle listeners, watches shared preferences, registers two prompt types and
 * starts a rebind check. The state in dotsEnabled, listenerBroken and the secure settings decides
 * which of three prompts shouldShowPrompt allows, and createPrompt builds the matching prompt.
 * Lookups such as findDotFor read the running listener's notification store directly, so they
 * return nothing while no listener instance exists.
 */
package app.di

import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.provider.Settings
import dralalio.launcher.R
import dralalio.launcher.notification.NotificationListener
import dralalio.launcher.util.SwitchCaseException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.di.ActivityHooks as ActiveActivityTracker

class NotificationDotsController(
  val context: Context,
  val preferences: SharedPreferences,
  val dispatcher: Dispatcher2,
  activityHooks: ActiveActivityTracker,
  val scope: CoroutineScope,
  controller: SaveSystemScreen
) : PromptProvider, NotificationListener.NotificationHost, ActivityCallbacks,
  SharedPreferences.OnSharedPreferenceChangeListener {

  companion object

  /**
   * Receivers of every entry update and session change, also polled by matchesAnyListener.
   */
  val listeners = ArrayList<QueryListener>()

  val dotsController = NotificationAccessManager(
    this,
    controller.activeMediaTracker,
    controller.iconFactory,
    controller.errorReporter,
    controller.dispatchers,
    controller.activityHooks,
    controller.manifestProperties,
    controller.permissionChecker,
    controller.scope
  )

  /**
   * Read once at construction and refreshed only in onSharedPreferenceChanged; while false,
   * getEntry returns null, so no item shows a dot.
   */
  var dotsEnabled = isDotsPreferenceEnabled()

  /**
   * Set by rebindListener from isRebindUnnecessary, and set true by attachBatcher and at the end
   * of a rebind attempt. The broken prompt also requires that a rebind is still needed.
   */
  var listenerBroken = false

  init {
    val callbacks = activityHooks.getLifecycleCallbacks()
    // The contains check keeps this object from being added twice, which would deliver each
    // lifecycle callback twice.
    if (!callbacks.listeners.contains(this)) {
      callbacks.listeners.add(this)
    }
    preferences.registerOnSharedPreferenceChangeListener(this)
    dispatcher.register(PromptType.NOTIFICATION_ENABLE_DOTS, this)
    dispatcher.register(PromptType.NOTIFICATION_NO_PERMISSION, this)
    rebindListener()
  }

  fun isDotsPreferenceEnabled(): Boolean {
    val key = "dralalio.launcher.key.NOTIFICATION_DOTS"
    // A missing key reads as false, so dots stay off until the preference is written.
    return preferences.getBoolean(key, false)
  }

  fun rebindListener() {
    // When no rebind is needed, this returns without scheduling any work.
    listenerBroken = isRebindUnnecessary()
    if (listenerBroken) {
      return
    }
    scope.launch {
      // Give the listener time to connect on its own before forcing a rebind.
      delay(10_000)
      // Checked again after the wait because the listener may have connected, or dots or access
      // may have been turned off meanwhile.
      if (isRebindUnnecessary()) {
        listenerBroken = true
        return@launch
      }
      try {
        val packageManager = context.packageManager
        val componentName = ComponentName(context, NotificationListener::class.java)

        // Toggling the component makes the system bind the listener again.
        packageManager.setComponentEnabledSetting(
          componentName,
          PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
          PackageManager.DONT_KILL_APP
        )

        // Re-enabling right after the disable above is what triggers the new bind. The order
        // matters: if the component were left disabled, the listener could not run.
        packageManager.setComponentEnabledSetting(
          componentName,
          PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
          PackageManager.DONT_KILL_APP
        )

        // requestRebind exists only from API 24, so older versions rely on the component toggle
        // alone.
        if (AndroidVersions.isAtLeastNougat) {
          android.service.notification.NotificationListenerService.requestRebind(componentName)
        }
      } catch (error: Exception) {
        // A failure is only logged; the code still goes on to flag the listener as broken below.
        ErrorLogger.logException(error)
      }
      // About 20 seconds after the call, the listener is marked broken and the prompt is
      // registered again, so it is checked afresh.
      delay(10_000)
      listenerBroken = true
      dispatcher.register(PromptType.NOTIFICATION_LISTENER_BROKEN, this@NotificationDotsController)
    }
  }

  /**
   * True when a listener instance is already running, dots are off or access is not granted; in
   * each case a rebind would change nothing.
   */
  fun isRebindUnnecessary(): Boolean {
    val instance = NotificationListener.getInstance()
    return instance != null || !dotsEnabled || !isNotificationListenerEnabled()
  }

  /**
   * Publishing the shared host lets a listener that connects later find this object, and
   * attachHost covers an instance that is already running.
   */
  override fun onComplete() {
    NotificationListener.sharedHost = this
    val instance = NotificationListener.getInstance()
    instance?.attachHost(this)
  }

  override fun unregisterListener() {
    NotificationListener.sharedHost = null
    val instance = NotificationListener.getInstance()
    if (instance != null) {
      // Detaching from the store and the media controller stops updates from reaching the
      // listeners after unregistering.
      instance.notificationStore.setListener(null)
      instance.mediaController.callback = null
    }
  }

  override fun attachBatcher(store: EventBatcher) {
    listenerBroken = true
    dispatcher.register(PromptType.NOTIFICATION_LISTENER_BROKEN, this)
    dispatcher.register(PromptType.NOTIFICATION_NO_PERMISSION, this)
    dispatcher.register(PromptType.NOTIFICATION_ENABLE_DOTS, this)
    dispatcher.register(PromptType.NOTIFICATION_LISTENER_BROKEN, this)
    // Pushes every pending key so that dots appear for notifications that arrived before this
    // batcher was attached.
    notifyAllDots(store)
  }

  override fun onEntryUpdated(shortcut: ShortcutTarget, hasContent: Boolean) {
    listeners.forEach { it.onEntryUpdated(shortcut, hasContent) }
  }

  override fun onSessionChanged(session: ActiveMediaTracker.ActiveSession?) {
    listeners.forEach { it.onSessionChanged(session) }
  }

  fun notifyAllDots(store: EventBatcher) {
    val keys = store.pendingByKey
    // Each key in pendingByKey is reported with hasContent true; keys missing from the map get no
    // call, so this method never clears a dot.
    for (item in keys.keys) {
      listeners.forEach { it.onEntryUpdated(item, true) }
    }
  }

  fun isListenerActive(): Boolean {
    // Unlike canRebind this is an OR, so granted access alone counts as active even before the
    // instance connects.
    return NotificationListener.getInstance() != null || isNotificationListenerEnabled()
  }

  fun canRebind(): Boolean {
    return NotificationListener.getInstance() != null && isNotificationListenerEnabled()
  }

  fun isNotificationListenerEnabled(): Boolean {
    val context = context
    val contentResolver = context.contentResolver
    // This secure setting is null when no app has been granted listener access.
    val settingsString = Settings.Secure.getString(contentResolver, "enabled_notification_listeners")
    if (settingsString == null) {
      return false
    }
    val component = ComponentName(context, NotificationListener::class.java)
    // Both forms are checked because the setting may store the full or the shortened component
    // name.
    return settingsString.contains(component.flattenToString()) ||
      settingsString.contains(component.flattenToShortString())
  }

  override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
    // String?.equals handles a null key and returns false.
    if (key.equals("dralalio.launcher.key.NOTIFICATION_DOTS")) {
      dotsEnabled = isDotsPreferenceEnabled()
      dispatcher.register(PromptType.NOTIFICATION_NO_PERMISSION, this)
      dispatcher.register(PromptType.NOTIFICATION_ENABLE_DOTS, this)
      dispatcher.register(PromptType.NOTIFICATION_LISTENER_BROKEN, this)
      rebindListener()
      val instance = NotificationListener.getInstance()
      val store = instance?.notificationStore
      // Replays the current notifications so dots match the new preference value at once.
      if (store != null) {
        notifyAllDots(store)
      }
    }
  }

  override fun shouldShowPrompt(type: PromptType): Boolean {
    return when (type) {
      PromptType.NOTIFICATION_NO_PERMISSION ->
        dotsEnabled && !isListenerActive()
      PromptType.NOTIFICATION_ENABLE_DOTS ->
        dotsEnabled
          && AndroidVersions.isAtLeastOreo
          && Settings.Secure.getInt(context.contentResolver, "notification_badging", 1) != 1
          && isListenerActive()
      PromptType.NOTIFICATION_LISTENER_BROKEN ->
        listenerBroken && !isRebindUnnecessary()
      else -> throw SwitchCaseException(type)
    }
  }

  /**
   * Each prompt's button action leads to the fix for its condition: the access request, the
   * enable-dots action or the auto-start explanation dialog.
   */
  override fun createPrompt(type: PromptType, params: ListItemModel.Params): ListItemModel? {
    return when (type) {
      PromptType.NOTIFICATION_NO_PERMISSION -> PromptFactory.create(
        callbacks = params.callbacks,
        params = params,
        titleRes = R.string.notification_onboarding_title,
        descriptionRes = null,
        buttonRes = R.string.button_great,
        accentColor = null,
        iconRes = R.drawable.ic_message_24dp,
        secondaryButtonRes = null,
        dismissButtonRes = 0
      ) { _, _ -> showPermissionDialog() }

      PromptType.NOTIFICATION_ENABLE_DOTS -> PromptFactory.create(
        callbacks = params.callbacks,
        params = params,
        titleRes = R.string.notification_dots_enable_title_long,
        descriptionRes = null,
        buttonRes = R.string.button_enable,
        accentColor = null,
        iconRes = R.drawable.ic_switch_on_24dp,
        secondaryButtonRes = null,
        dismissButtonRes = 0
      ) { _, _ ->
        dotsController.appScope.show(
          cancellable = false,
          placement = null,
          content = EnableDotsAction(dotsController)
        )
      }

      PromptType.NOTIFICATION_LISTENER_BROKEN -> PromptFactory.create(
        callbacks = params.callbacks,
        params = params,
        titleRes = R.string.dialog_notifications_broken_title,
        descriptionRes = null,
        buttonRes = R.string.dialog_notifications_broken_info_button,
        accentColor = null,
        iconRes = R.drawable.ic_message_24dp,
        secondaryButtonRes = null,
        dismissButtonRes = 0
      ) { _, _ ->
        AutoStartHelper.showAutoStartDialog(
          dotsController.context,
          dotsController.appScope,
          R.string.dialog_notifications_broken_title,
          R.string.dialog_notifications_broken_text_explanation,
          DialogCallback(true, dotsController)
        )
      }

      else -> throw SwitchCaseException(type)
    }
  }

  fun getEntry(shortcut: ShortcutTarget): MediaRecordSet? {
    if (!dotsEnabled) {
      return null
    }
    val instance = NotificationListener.getInstance()
    val store = instance?.notificationStore
    // Returns null when no listener instance is running or the shortcut has no pending entry.
    return store?.pendingByKey?.get(shortcut)
  }

  fun findDotFor(item: LauncherItem): NotificationItem? {
    if (item !is AppShortcut) {
      return null
    }
    val entry = getEntry(item.itemInfo)
    val record = entry?.record
    // Only records whose layoutType is 2 or higher get a dot; for example, layoutType 1 returns
    // null.
    return if (record != null && record.layoutType > 1) record else null
  }

  fun matchesAnyListener(store: NotificationActionHolder, filter: CharSequence?): Boolean {
    // Returns true as soon as one listener matches and false when the list is empty.
    return listeners.any { listener -> listener.matches(store, filter) }
  }

  fun showPermissionDialog() {
    // Runs on the scope because ensureNotificationAccess is called from a coroutine and must not
    // block the prompt's click handler.
    scope.launch {
      dotsController.ensureNotificationAccess()
    }
  }

  interface QueryListener : EventBatcher.Listener,
    ActiveMediaTracker.SessionCallback {
    /**
     * Lets findDotFor callers filter notification holders by the given text, and a null filter is
     * passed through unchanged.
     */
    fun matches(holder: NotificationActionHolder, filter: CharSequence?): Boolean
  }
}
