/*
 * Decides whether a music section of launcher items is shown. The section appears only when the
 * feed has items, permissionRepository.pending() is true, and a wired headset or Bluetooth A2DP
 * output is present. refreshState recomputes the enabled flag from data callbacks and starts or
 * stops a broadcast receiver. startMonitoring seeds the headset and A2DP flags from AudioManager's
 * current outputs before registering that receiver. Every flag change goes through
 * updateMusicAvailability, which pushes items to the host only when availability flips. Dialogs
 * and a prompt card drive the BLUETOOTH_CONNECT request, and handleAppsChanged switches screens
 * once that step succeeds.
 */
package app.di

import android.Manifest
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceInfo
import android.media.AudioManager
import dralalio.launcher.R
import dralalio.launcher.model.HomeActivityLifecycleCallbacks
import dralalio.launcher.util.SwitchCaseException
import kotlinx.coroutines.launch
import app.di.HomeScreen as ScreenHost
import app.di.FeedRepository as Clock
import app.di.ActivityCallbacks as Callbacks
import app.di.DockLayout as ListScreen
import app.di.AndroidVersions as SdkLevel
import app.di.AppListItem as SectionEntry

class MusicAppsController(
    component: LauncherComponent,
    host: ScreenHost,
    clock: Clock,
    val context: Context,
    val dispatchers: DialogHelper,
    val permissionRepository: ContentIndex,
    val appsSettings: FeaturePreviewManager,
    val permissionChecker: PermissionManager2,
    val activityHooks: ActivityHooks,
    val screen: ListScreen,
    val navigator: Dispatcher2,
    val settings: OnboardingManager,
    val appConfig: ScreenLogger,
    val resources: ScreenTheme
) : BaseController(component, host), ContentIndex.SectionListener, Callbacks, ListenerCallback {


    /**
     * The feed is obtained once at construction; onDataChanged compares incoming feeds against it
     * with ==, so changes to other feeds are ignored.
     */
    val state = clock.feed()
    /**
     * Cached result of updateMusicAvailability; visibleItems and createItem read it instead of
     * recomputing from the three connection flags.
     */
    var musicAvailable = false
    var a2dpConnected = false
    var headsetPlugged = false
    var mediaAppsEnabled = false
    /**
     * Fetched only on Marshmallow and later because getDevices needs API 23; when null, the device
     * checks in startMonitoring evaluate to false.
     */
    val audioManager: AudioManager? =
        if (SdkLevel.isAtLeastMarshmallow) {
            context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        } else {
            null
        }
    /**
     * Guards registerReceiver and unregisterReceiver so the receiver is registered at most once
     * and never unregistered while not registered, which the platform rejects with an exception.
     */
    var receiverRegistered = false


    // Tracks wired headsets and Bluetooth A2DP connections while monitoring is active.
    val connectionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // Defaulting to STATE_ON means a broadcast without the extra can never clear
                    // the A2DP flag.
                    val adapterState = intent.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.STATE_ON
                    )
                    // Only the adapter turning off clears the flag; turning on sets nothing,
                    // because a connection is reported later by the A2DP broadcast.
                    if (adapterState == BluetoothAdapter.STATE_OFF && a2dpConnected) {
                        a2dpConnected = false
                        updateMusicAvailability()
                    }
                }

                BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED -> {
                    val state = intent.getIntExtra(
                        BluetoothProfile.EXTRA_STATE,
                        BluetoothProfile.STATE_DISCONNECTED
                    )
                    val connected = state == BluetoothProfile.STATE_CONNECTED
                    // Any state other than STATE_CONNECTED, for example STATE_CONNECTING, counts
                    // as not connected; the availability update runs only on an actual change.
                    if (connected != a2dpConnected) {
                        a2dpConnected = connected
                        updateMusicAvailability()
                    }
                }

                Intent.ACTION_HEADSET_PLUG -> {
                    // The platform reports 0 for unplugged and 1 for plugged; -1 is the fallback
                    // when the extra is absent.
                    val stateFlag = intent.getIntExtra("state", -1)
                    val isPlugged = when (stateFlag) {
                        0 -> false
                        1 -> true
                        else -> {
                            ErrorLogger.logExceptionWithoutContext(SwitchCaseException(stateFlag))
                            // Unknown values are logged and the whole broadcast is dropped,
                            // leaving headsetPlugged unchanged.
                            return
                        }
                    }
                    if (isPlugged != headsetPlugged) {
                        headsetPlugged = isPlugged
                        updateMusicAvailability()
                    }
                }

                else -> ErrorLogger.logExceptionWithoutContext(
                    SwitchCaseException(intent.action)
                )
            }
        }
    }

    /**
     * Subscribes to permission repository changes and joins the activity lifecycle callbacks; the
     * contains check keeps this controller from being added twice.
     */
    init {
        permissionRepository.register(this, false)
        val lifecycleCallbacks: HomeActivityLifecycleCallbacks = activityHooks.which()
        if (!lifecycleCallbacks.callbacks.contains(this)) {
            lifecycleCallbacks.callbacks.add(this)
        }
    }

    override fun onDataChanged(
        feed: FeedList,
        list: List<LauncherItem>,
        otherList: List<LauncherItem>,
        collection: Collection<LauncherItem>,
        otherCollection: Collection<LauncherItem>
    ) {
        // Only the tracked feed can change whether the section is enabled.
        if (feed == state) {
            refreshState()
        }
    }

    override fun visibleItems(): List<LauncherItem> {
        // Returning an empty list while unavailable hides the section without touching the feed
        // itself.
        return if (musicAvailable) state.items else emptyList()
    }

    fun startMonitoring() {
        // Repeated calls from refreshState and onComplete register the receiver only once, and
        // nothing is registered while the section is disabled.
        if (receiverRegistered || !mediaAppsEnabled) {
            return
        }
        // Current outputs are queried up front, so a headset plugged in before registration is
        // seen; a wired headset or wired headphones both count.
        val hasInputDevice = SdkLevel.isAtLeastMarshmallow &&
            audioManager?.getDevices(AudioManager.GET_DEVICES_OUTPUTS)?.any { device ->
                when (device.type) {
                    AudioDeviceInfo.TYPE_WIRED_HEADSET,
                    AudioDeviceInfo.TYPE_WIRED_HEADPHONES ->
                        true

                    else -> false
                }
            } == true
        // Each flag is updated and reported separately; updateMusicAvailability returns early when
        // the combined result is unchanged.
        if (hasInputDevice != headsetPlugged) {
            headsetPlugged = hasInputDevice
            updateMusicAvailability()
        }
        val hasA2dpDevice = if (SdkLevel.isAtLeastMarshmallow) {
            audioManager?.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                ?.any { device ->
                    if (device.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP)
                        true
                    else
                        false
                } == true
        } else {
            false
        }
        if (hasA2dpDevice != a2dpConnected) {
            a2dpConnected = hasA2dpDevice
            updateMusicAvailability()
        }
        val filter = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
            addAction(Intent.ACTION_HEADSET_PLUG)
        }
        context.registerReceiver(connectionReceiver, filter)
        receiverRegistered = true
    }

    override fun onComplete() {
        startMonitoring()
    }

    /**
     * Only the receiver is removed; the connection flags keep their last values until
     * startMonitoring re-seeds them.
     */
    override fun stopMonitoring() {
        if (receiverRegistered) {
            context.unregisterReceiver(connectionReceiver)
            receiverRegistered = false
        }
    }

    /**
     * A permission request is needed when the repository is pending, the feed has items and
     * BLUETOOTH_CONNECT is still missing. Otherwise an introduction dialog is shown, offering app
     * selection when pending or a bound settings item when not.
     */
    suspend fun awaitMusicPermission(enabled: Boolean): Boolean {
        val isPending = permissionRepository.pending()
        val needsRequest = isPending && state.hasItems() && hasBluetoothConnectPermission()
        val result = if (!needsRequest) {
            dispatchers.showDialog {
                setCancelable()
                setTitleRes(R.string.music_apps_introduction)
                setProgress(R.string.music_apps_explanation)
                if (isPending) {
                    addButton(
                        R.string.select_apps,
                        callback = SelectAppsAction(this@MusicAppsController, enabled, null)
                    )
                } else {
                    bindItem(appsSettings)
                }
                setPositiveButton(IntroAction(this@MusicAppsController, null))
            }
        } else {
            dispatchers.showDialog {
                setTitleRes(R.string.dialog_permission_required_nearby_devices_music)
                setProgress(R.string.permission_details_nearby_devices)
                addButton(
                    R.string.button_grant_permission,
                    callback = ToggleSuspendLambda(this@MusicAppsController, enabled, null)
                )
                setNegativeButton(
                    R.string.button_disable,
                    DisableAction(this@MusicAppsController, null)
                )
            }
        }
        // Permission is checked again after the dialog closes, so a grant made during the dialog
        // makes the result false even on a positive answer.
        return isPending && !hasBluetoothConnectPermission() && result == DialogResult.POSITIVE
    }

    fun updateMusicAvailability() {
        // Example: enabled, no A2DP, headset plugged gives true; if musicAvailable was false, it
        // flips and the host receives the feed items.
        val newAvailability = mediaAppsEnabled && (a2dpConnected || headsetPlugged)
        if (newAvailability == musicAvailable) {
            return
        }
        musicAvailable = newAvailability
        // The host gets the full item list and relies on visibleItems and createItem to filter it
        // by musicAvailable.
        host.updateItems(state.items)
    }

    override fun onChanged(event: IndexEvent) {
        refreshState()
    }

    /**
     * Returns null while unavailable or for items not in the feed; the position passed on is the
     * item's index within the feed.
     */
    override fun createItem(item: LauncherItem): SectionEntry? {
        if (!musicAvailable) {
            return null
        }
        val position = state.items.indexOf(item)
        return if (position >= 0) {
            IconSectionEntry(
                9,
                position,
                R.drawable.ic_music_note_on_wallpaper_24dp,
                item,
                resources.callbacks
            )
        } else {
            null
        }
    }

    fun launchPermissionCheck(checked: Boolean) {
        // Fire-and-forget: the boolean returned by awaitMusicPermission is discarded here.
        scope.launch {
            awaitMusicPermission(checked)
        }
    }

    /**
     * The prompt counts as completed only when the section is enabled, the permission helper
     * reports true, and flag 8192 can no longer be shown. Any other prompt type throws.
     */
    override fun isCompleted(prompt: PromptType): Boolean {
        return when (prompt) {
            PromptType.MEDIA_SECTION_PERMISSION_PROMPT -> {
                mediaAppsEnabled &&
                    hasBluetoothConnectPermission() &&
                    !settings.canShowFlag(8192L)
            }

            else -> throw SwitchCaseException(prompt)
        }
    }

    override fun buildCard(
        prompt: PromptType,
        params: ListItemModel.Params
    ): ListItemModel {
        return when (prompt) {
            // The card's action opens the permission flow with checked set to false.
            PromptType.MEDIA_SECTION_PERMISSION_PROMPT -> PromptFactory.create(
                callbacks = params.callbacks,
                params = params,
                contentRes = R.string.dialog_permission_required_nearby_devices_music,
                positiveRes = R.string.button_more,
                iconRes = R.drawable.ic_music_note_24dp,
                action = { _, _ -> launchPermissionCheck(false) }
            )

            else -> throw SwitchCaseException(prompt)
        }
    }

    fun refreshState() {
        // Example: a non-empty feed with pending true enables the section and starts monitoring;
        // emptying the feed disables it and unregisters the receiver.
        val enabled = state.items.isNotEmpty() && permissionRepository.pending()
        if (mediaAppsEnabled == enabled) {
            return
        }
        mediaAppsEnabled = enabled
        if (enabled) {
            startMonitoring()
        } else if (receiverRegistered) {
            context.unregisterReceiver(connectionReceiver)
            receiverRegistered = false
        }
        // Re-evaluates the prompt only after an actual enable or disable change.
        navigator.requestPrompt(PromptType.MEDIA_SECTION_PERMISSION_PROMPT, this)
    }

    // True while the runtime BLUETOOTH_CONNECT permission is still missing.
    fun hasBluetoothConnectPermission(): Boolean {
        // BLUETOOTH_CONNECT is a runtime permission only from Android 12 (S), so older versions
        // report false.
        if (!SdkLevel.isAtLeastS) {
            return false
        }
        return !permissionChecker.hasPermission(Manifest.permission.BLUETOOTH_CONNECT)
    }

    /**
     * Below S, no permission step exists and the call reports success; otherwise it returns
     * checkPermission's result and asks the navigator to re-evaluate the prompt.
     */
    suspend fun requestBluetoothPermission(): Boolean {
        if (!SdkLevel.isAtLeastS) {
            return true
        }
        val pendingBefore = permissionChecker.checkPermission(Manifest.permission.BLUETOOTH_CONNECT, null)
        navigator.requestPrompt(PromptType.MEDIA_SECTION_PERMISSION_PROMPT, this)
        return pendingBefore
    }

    // Flag 8192 records that the media section permission prompt was handled.
    fun dismissPermissionPrompt(markShown: Boolean = true) {
        // Passing false skips setting the flag and only re-evaluates the prompt.
        if (markShown) {
            settings.setFlag(8192L, true)
        }
        navigator.requestPrompt(PromptType.MEDIA_SECTION_PERMISSION_PROMPT, this)
    }

    companion object {
        @JvmStatic
        suspend fun handleAppsChanged(controller: MusicAppsController, enabled: Boolean) {
            if (!controller.requestBluetoothPermission()) {
                return
            }
            val preference = MusicAppsPreference(
                enabled,
                controller.appConfig.areMediaAppsEnabled
            )
            controller.screen.switchScreen(preference)
            controller.dismissPermissionPrompt()
        }
    }
}
