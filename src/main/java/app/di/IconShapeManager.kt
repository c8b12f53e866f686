/*
 * Keeps a launcher's icon sizes, adaptive icon shape and selected icon pack in SharedPreferences
 * and rebuilds the caches that depend on them. Icon sizes come from a base dimension scaled by a
 * stored percentage, and a persisted high-water max icon size decides when the shared icon
 * provider must be rebuilt. The class listens to its own preference changes and to trim callbacks.
 * Size, shape and pack changes clear the soft-referenced pack data, a small LRU of parsed packs
 * and the icon provider, then either notify the registered listener or set a pending flag. The
 * shape path lives in companion AtomicReferences, so callers can read it without an instance.
 */
package app.di

import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Path
import android.util.LruCache
import android.view.View
import androidx.core.graphics.PathParser
import app.di.ErrorLogger.Companion.logException
import dralalio.launcher.R
import dralalio.launcher.util.SwitchCaseException
import java.lang.ref.SoftReference
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Handles icon shape, icon sizes, the icon pack cache and the current icon pack state.
class IconShapeManager(
    val context: Context,
    val preferences: SharedPreferences,
    val iconPackRepository: UserResolver,
    val wallpaperController: WallpaperController,
    val eventBus: AnalyticsLogger,
    val settingsObserver: IconSettingsObserver,
) : SharedPreferences.OnSharedPreferenceChangeListener, IconSettingsObserver.TrimCallback {

    /**
     * Holds at most three parsed providers keyed by pack package name; because sizeOf is 1, the
     * limit counts entries. A get() on a missing key runs create, so lookups parse packs lazily.
     */
    private val bitmapCache = object : LruCache<String, IconProvider>(3) {
        override fun sizeOf(key: String, value: IconProvider): Int = 1
        override fun entryRemoved(
            evicted: Boolean,
            key: String,
            oldValue: IconProvider,
            newValue: IconProvider?,
        ) {
        }

        // The dots key builds a drawable instead of parsing a pack; if createIconPackResources
        // returns null, nothing is cached and the lookup returns null.
        override fun create(key: String): IconProvider? {
            return if (key == DOTS_ICON_ID)
                DotsIconDrawable(context)
            else {
                val iconPackResources = createIconPackResources(key)
                iconPackResources?.let { IconPackParser.parseAppFilter(it) }
            }
        }
    }

    /**
     * Null means the provider is rebuilt on the next getOrCreateIconCache call; writes happen
     * under the instance lock.
     */
    private var iconCache: IconProvider2? = null

    @Synchronized
    fun getOrCreateIconCache(): IconProvider2 {
        // The provider is built at maxIconSize; a value of 0 fails the require with
        // IllegalArgumentException instead of producing a provider at size zero.
        if (iconCache == null) {
            val maxIconSize = maxIconSize
            require(maxIconSize != 0)
            iconCache = LauncherIconProvider(
                context,
                iconPackRepository,
                this,
                maxIconSize
            )
        }
        return iconCache!!
    }

    /**
     * The provider reference is dropped under the lock before the pack caches are cleared. With no
     * listener registered, cacheClearPending records that a clear was missed.
     */
    fun clearIconCacheAndNotify() {
        synchronized(this) { iconCache = null }
        clearCaches()
        if (cacheListener != null) {
            cacheListener!!.onIconCacheCleared()
            cacheClearPending = false
        } else {
            cacheClearPending = true
        }
    }

    /**
     * Nominal size of this app's icons, in pixels.
     */
    private var baseIconSize = 0f

    /**
     * The new base is the sum of two dimensions; sizes are recomputed only when it changes, so
     * repeated calls with the same context do nothing.
     */
    fun updateBaseIconSize(context: Context) {
        val newBaseIconSize =
            context.getDimension(R.dimen.default_app_icon_size) +
                    context.getDimension(R.dimen.default_app_icon_size_tablet_mode_addend)
        if (newBaseIconSize != baseIconSize) {
            baseIconSize = newBaseIconSize
            updateIconSizes()
        }
    }

    // Icon sizes
    var iconSize = 0
        private set
    var iconSizeMedium = 0
        private set
    var iconSizeLarge = 0
        private set

    @get:Synchronized
    val maxIconSize: Int
        get() {
            // Falls back to the larger of iconSize and the medium dimension when MAX_ICON_SIZE has
            // never been stored.
            val normalIconSize = iconSize
            val mediumIconSize = context.getDimensionPixelSize(R.dimen.medium_icon_size)

            val minIconSize = if (normalIconSize < mediumIconSize)
                mediumIconSize else normalIconSize
            return preferences.getInt("dralalio.launcher.key.MAX_ICON_SIZE", minIconSize)
        }

    // Smallest density bucket whose 48dp icon is at least as large as the max icon size
    @get:Synchronized
    val maxIconSizeBucket: Int
        get() {
            val maxIconSize = maxIconSize
            val bucket = intArrayOf(120, 160, 213, 240, 320, 480, 640)
            // The scan runs from the largest bucket down and overwrites result on each match, so
            // the last match is the smallest qualifying bucket. For a max of 100 px: 640 gives 192
            // and 480 gives 144, both matching, while 320 gives 96 and fails, so the result is
            // 480. Any max above 192 keeps the default 640.
            var result = 640
            for (i in bucket.indices.reversed()) {
                if (bucket[i] * 48.0f / 160 >= maxIconSize) {
                    result = bucket[i]
                }
            }
            return result
        }

    // Rounds a pixel size to whole dp and converts it back to pixels
    fun dpToPx(dp: Float): Int {
        // The argument is in pixels. With density 2.75, 130 px is 47.27 dp, which rounds to 47 and
        // gives 129.25, so the method returns 129.
        val scale = context.resources.displayMetrics.density
        val density = dp / scale
        return (density.roundToInt() * scale).roundToInt()
    }

    /**
     * With a base of 132 px and a percentage of 110, the raw size is 145.2 px before dpToPx rounds
     * it to whole dp.
     */
    fun updateIconSizes() {
        // Size is base icon size * icon_size_percentage
        val iconSize =
            preferences.getInt("dralalio.launcher.key.ICON_SIZE_PERCENTAGE", 100) / 100f * baseIconSize
        val minIconSize = context.getDimension(R.dimen.popup_item_min_icon_size)

        this.iconSize = dpToPx(iconSize)

        var it = this.iconSize
        val smallestBucket = 120

        val bucket = intArrayOf(smallestBucket, 160, 213, 240, 320, 480, 640)
        for (i in bucket.indices.reversed()) {
            if (bucket[i] * 48.0f / 160 >= this.iconSize) {
                it = bucket[i]
            }
        }

        // Both sizes use the same factor and share the popup minimum as their floor. For 145.2 px
        // the product is about 124.5 px before rounding.
        iconSizeMedium = dpToPx((iconSize * 0.85714287f).coerceAtLeast(minIconSize))
        iconSizeLarge = dpToPx((iconSize * 0.85714287f).coerceAtLeast(minIconSize))
        // The stored size is never below the medium icon size
        var iconSizeBucketCurrent = this.iconSize
        val mediumIconSize: Int = context.getDimensionPixelSize(R.dimen.medium_icon_size)
        if (iconSizeBucketCurrent < mediumIconSize)
            iconSizeBucketCurrent = mediumIconSize

        // An unset value reads as 0, so the first computed size is always stored as a new maximum.
        val previousBucket = preferences.getInt("dralalio.launcher.key.MAX_ICON_SIZE", 0)
        val now = System.currentTimeMillis()

        // Growth is stored at once with a fresh timestamp, and the provider is rebuilt at the
        // larger size.
        if (iconSizeBucketCurrent > previousBucket) {
            val editor = preferences.edit()
            editor.putLong(
                "dralalio.launcher.key.LAST_MAX_ICON_SIZE_REACHED_TIME",
                now
            )
            editor.putInt("dralalio.launcher.key.MAX_ICON_SIZE", iconSizeBucketCurrent)
            editor.apply()
            clearIconCacheAndNotify()
        } else if (iconSizeBucketCurrent < previousBucket) {
            val lastMaxIconSizeReachedTime = preferences.getLong(
                "dralalio.launcher.key.LAST_MAX_ICON_SIZE_REACHED_TIME",
                0
            )
            if (now - lastMaxIconSizeReachedTime > 604_800_000 /* 1 week */) {
                val editor = preferences.edit()
                editor.putLong(
                    "dralalio.launcher.key.LAST_MAX_ICON_SIZE_REACHED_TIME",
                    now
                )
                editor.putInt("dralalio.launcher.key.MAX_ICON_SIZE", iconSizeBucketCurrent)
                editor.apply()
                clearIconCacheAndNotify()
            }
        } else if (iconSizeBucketCurrent == previousBucket) {
            val lastMaxIconSizeReachedTime = preferences.getLong(
                "dralalio.launcher.key.LAST_MAX_ICON_SIZE_REACHED_TIME",
                0
            )
            if (now - lastMaxIconSizeReachedTime > 86_400_000 /* 1 day */) {
                val editor = preferences.edit()
                editor.putLong(
                    "dralalio.launcher.key.LAST_MAX_ICON_SIZE_REACHED_TIME",
                    now
                )
                editor.apply()
            }
        }
    }

    /**
     * Null when no pack has been chosen or setIconPack was given null.
     */
    val rememberedIconPackPackage: String?
        get() = preferences.getString("dralalio.launcher.key.ICON_PACK_PACKAGE", null)

    val iconPackPackageOrEmpty: String
        get() {
            return rememberedIconPackPackage ?: ""
        }

    fun isReshapeNonAdaptiveIcons(): Boolean {
        return preferences.getBoolean("dralalio.launcher.key.RESHAPE_NON_ADAPTIVE_ICONS", true)
    }

    /**
     * Indexing the LRU can call create and parse a pack on the caller's thread. Synchronizing
     * keeps that work serialized with the other locked members.
     */
    @Synchronized
    fun getCachedIconPack(iconPackPackage: String?): IconProvider? {
        return if (iconPackPackage == null) {
            return null
        } else {
            bitmapCache[iconPackPackage]
        }
    }

    @Synchronized
    fun getCurrentIconPackBitmapSource(): IconProvider? {
        return getCachedIconPack(rememberedIconPackPackage)
    }

    /**
     * The default 3 selects DEFAULT_ADAPTIVE_SHAPE_PATH in updateAdaptiveIconShape.
     */
    val iconShape: Int
        get() = preferences.getInt("dralalio.launcher.key.ICON_SHAPE", 3)

    var cacheClearPending = false
    var cacheListener: OnCacheInvalidatedListener? = null

    /**
     * Unlike clearIconCacheAndNotify, this neither notifies the listener nor sets
     * cacheClearPending.
     */
    override fun onTrim() {
        clearCaches()
        synchronized(this) { iconCache = null }
    }

    fun interface OnCacheInvalidatedListener {
        fun onIconCacheCleared()
    }

    /**
     * Code 0 throws NullPointerException and unknown codes throw NoWhenBranchMatchedException.
     * Codes 2, 3 and 4 make the view square at iconSize, iconSizeMedium or iconSizeLarge, which
     * requires the view to already have layout params.
     */
    fun applyIconSize(v: View, size: Int) {
        if (size == 0) throw NullPointerException()
        when (size) {
            // 1 keeps the view's current size
            1 -> {}

            2 -> {
                val targetSize = iconSize
                val layoutParam = v.layoutParams
                layoutParam.height = targetSize
                layoutParam.width = layoutParam.height
                v.layoutParams = layoutParam
            }

            3 -> {
                val targetSize = iconSizeMedium
                val layoutParam = v.layoutParams
                layoutParam.height = targetSize
                layoutParam.width = layoutParam.height
                v.layoutParams = layoutParam
            }

            4 -> {
                val targetSize = iconSizeLarge
                val layoutParam = v.layoutParams
                layoutParam.height = targetSize
                layoutParam.width = layoutParam.height
                v.layoutParams = layoutParam
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * The soft reference is returned only for the pack currently remembered, and it can still
     * yield null once collected.
     */
    fun loadIconPackIcon(iconPackResources: IconPackResources): IconPackIcon? {
        val iconPackPackage = rememberedIconPackPackage
        return if (iconPackPackage == iconPackResources.packageName) {
            iconPackIconRef?.get()
        } else {
            null
        }
    }

    /**
     * The soft-referenced result is reused only while it belongs to the remembered pack. Otherwise
     * the provider is fetched on IO, where a cache miss may parse the pack. The icon comes from
     * the soft reference on Main, or else from loadCategories.
     */
    suspend fun loadIconPackData(): IconPackData? {
        val cachedIconPackData = iconPackDataRef?.get()
        val iconPackPackage = rememberedIconPackPackage

        if (cachedIconPackData != null &&
            cachedIconPackData.iconPack.packageName == iconPackPackage
        ) {
            return cachedIconPackData
        } else {
            val bitmapSource =
                withContext(Dispatchers.IO) { getCurrentIconPackBitmapSource() }
            // A missing provider or one of another type, such as the dots drawable, gives no pack
            // data.
            if (bitmapSource !is AppLabelResolver) return null

            val iconPackResources = bitmapSource.resourceHolder

            val icon = withContext(Dispatchers.Main) { loadIconPackIcon(iconPackResources) }
                ?: IconPackParser.loadCategories(iconPackResources)

            val packageToLabelMap: MutableMap<String?, String?> =
                LinkedHashMap()
            val labelToComponentMap =
                LinkedHashMap<String?, ComponentName?>()
            // Keys that do not parse into a component are skipped. When two entries share a
            // package or a label, the later entry overwrites the earlier one in that map.
            for (entry in bitmapSource.iconOverrides.entries) {
                val componentName = bitmapSource.parseComponentName(entry.key)
                if (componentName != null) {
                    packageToLabelMap[componentName.packageName] = entry.value
                    labelToComponentMap[entry.value] = componentName
                }
            }
            return IconPackData(
                bitmapSource, icon,
                packageToLabelMap, labelToComponentMap
            ).also {
                // Only a soft reference is kept, so memory pressure or clearCaches forces a
                // rebuild on the next call.
                iconPackDataRef = SoftReference(it)
            }
        }
    }

    /**
     * A null pack stores null package and label strings, which SharedPreferences treats as
     * removal, and a version of 0. With reloadIcons false the pack caches are cleared, but the
     * provider and the listener are left alone.
     */
    fun setIconPack(iconPackInfo: IconPackInfo?, reloadIcons: Boolean = true) {
        val editor = preferences.edit()
        editor.putString("dralalio.launcher.key.ICON_PACK_PACKAGE", iconPackInfo?.packageName)
        editor.putString("dralalio.launcher.key.ICON_PACK_LABEL", iconPackInfo?.label)
        editor.putLong("dralalio.launcher.key.ICON_PACK_VERSION", iconPackInfo?.versionCode ?: 0L)
        editor.apply()
        eventBus.logEvent("icon_pack_changed")
        if (reloadIcons) {
            clearIconCacheAndNotify()
        } else {
            clearCaches()
        }
    }

    /**
     * Each shape is SVG path data in a 100 by 100 box. Shape 1 reads the system mask resource and
     * uses the circle path when the resource is absent, and unknown shape values throw
     * SwitchCaseException.
     */
    fun updateAdaptiveIconShape(force: Boolean) {
        val oldPath = adaptiveShapePath.get()
        val newPath = when (iconShape) {
            // 1 follows the system's adaptive icon mask
            1 -> {
                val res = Resources.getSystem().getIdentifier(
                    "config_icon_mask",
                    "string",
                    "android"
                )
                if (res != 0) {
                    context.resources.getString(res)
                } else {
                    "M50 0A50 50,0,1,1,50 100A50 50,0,1,1,50 0"
                }
            }

            2 -> {
                "M50 0A50 50,0,1,1,50 100A50 50,0,1,1,50 0"
            }

            3 -> {
                DEFAULT_ADAPTIVE_SHAPE_PATH
            }

            4 -> {
                "M50,0L80,0 A20,20,0,0 1 100,20 L100,80 A20,20,0,0 1 80,100 L20,100 A20,20,0,0 1 0,80 L 0,20 A20,20,0,0 1 20,0z"
            }

            else -> throw SwitchCaseException(iconShape)
        }

        // Preference-driven calls pass force, so the path is re-saved and the caches are cleared
        // even when it is unchanged.
        if (oldPath == newPath && !force) return
        val edit: SharedPreferences.Editor = preferences.edit()
        edit.putString("dralalio.launcher.key.ADAPTIVE_ICON_SHAPE_PATH", newPath)
        edit.apply()

        // The string and the parsed Path are published separately through the companion
        // references, where any instance or static caller can read them.
        adaptiveShapePath.set(newPath)
        adaptiveShapeOutline.set(PathParser.createPathFromPathData(newPath))

        AppLog.log("adaptive icon shape changed: $oldPath -> $newPath")

        clearIconCacheAndNotify()
    }

    /**
     * Both references can be collected at any time, and clearCaches nulls them.
     */
    var iconPackIconRef: SoftReference<IconPackIcon?>? = null

    private var iconPackDataRef: SoftReference<IconPackData?>? = null

    /**
     * The init block runs after the field initializers above it, so cacheClearPending and the soft
     * references already exist if updateBaseIconSize ends in clearIconCacheAndNotify. With no
     * listener at that point, such a clear only sets the pending flag. The stored shape path is
     * loaded without being rewritten.
     */
    init {
        preferences.getString("dralalio.launcher.key.ADAPTIVE_ICON_SHAPE_PATH", null)
            .let { it ?: DEFAULT_ADAPTIVE_SHAPE_PATH }
            .also {
                adaptiveShapePath.set(it)
                adaptiveShapeOutline.set(PathParser.createPathFromPathData(it))
            }

        updateBaseIconSize(context)

        preferences.registerOnSharedPreferenceChangeListener(this)
        settingsObserver.addTrimCallback(this)
    }

    /**
     * The icon provider is left untouched; the callers that need it cleared null it themselves.
     */
    fun clearCaches() {
        iconPackDataRef = null
        iconPackIconRef = null
        bitmapCache.evictAll()
    }

    fun createIconPackResources(packageName: String): IconPackResources? {
        // A null result leaves the pack's own configuration as it is; true or false forces its
        // resources into night or day mode.
        val darkWallpaper = wallpaperController.getDarkBackgroundLabelOrNull()

        return try {
            var remote =
                context.createPackageContext(packageName, 0)
            if (darkWallpaper != null) {
                val overrideConfiguration = Configuration(remote.resources.configuration)
                // Infix operators evaluate left to right, so the night bits are cleared first and
                // then the chosen night flag is OR-ed in, leaving all other uiMode bits intact.
                overrideConfiguration.uiMode =
                    (overrideConfiguration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv() or
                            if (darkWallpaper) Configuration.UI_MODE_NIGHT_YES
                            else Configuration.UI_MODE_NIGHT_NO)

                remote = remote.createConfigurationContext(overrideConfiguration)
            }
            remote
        } catch (e: Exception) {
            logException(e)
            null
        }?.let { IconPackResources(it.resources, packageName) }
    }

    /**
     * Only NameNotFoundException is caught, so a null package fails the !! with an uncaught
     * NullPointerException. A missing application info or an empty label also yields null.
     */
    fun readIconPackInfo(iconPackPackage: String?, packageManager: PackageManager): IconPackInfo? {
        return try {
            val packageInfo = packageManager.getPackageInfo(iconPackPackage!!, 0)
            val applicationInfo = packageInfo.applicationInfo ?: return null
            val label = applicationInfo.loadLabel(packageManager).takeIf { it.isNotEmpty() }
                ?: return null

            // longVersionCode exists from Pie onward; older releases widen the int versionCode.
            val version = if (AndroidVersions.isAtLeastPie)
                packageInfo.longVersionCode
            else
                packageInfo.versionCode.toLong()

            val resetAllowed = iconPackPackage != "ginlemon.iconpackstudio.exported"
            IconPackInfo(iconPackPackage, label.toString(), version, resetAllowed)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * Writes to MAX_ICON_SIZE or the timestamp made by updateIconSizes also reach this method but
     * match no branch, so they cause no recursion.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            "dralalio.launcher.key.ICON_SIZE_PERCENTAGE" -> updateIconSizes()
            "dralalio.launcher.key.ICON_SHAPE" -> updateAdaptiveIconShape(true)
            "dralalio.launcher.key.RESHAPE_NON_ADAPTIVE_ICONS" -> updateAdaptiveIconShape(true)
        }
    }

    /**
     * The installed icon packs: packages answering the icon-pack theme actions (the ADW and Nova
     * launcher theme intents), as readIconPackInfo reads them, sorted by label.
     */
    fun loadInstalledPacks(): List<IconPackInfo> {
        val packageManager = context.packageManager
        // The LinkedHashSet drops packages that answer both actions, keeping first-seen order
        // before sorting.
        val packages = ICON_PACK_ACTIONS.flatMapTo(LinkedHashSet()) { action ->
            packageManager.queryIntentActivities(android.content.Intent(action), 0)
                .map { it.activityInfo.packageName }
        }
        // Packages that readIconPackInfo rejects are dropped; sorting lowercases labels, so case
        // does not affect the order.
        return packages.mapNotNull { readIconPackInfo(it, packageManager) }.sortedBy { it.label.lowercase() }
    }

    /** The drawable of a pack icon, or null when the pack or the drawable is gone. */
    fun loadPackIcon(icon: PinnedItem): android.graphics.drawable.Drawable? = icon.loadDrawable(this)

    companion object {
        private const val DOTS_ICON_ID = "~dots~"

        private val ICON_PACK_ACTIONS = listOf("org.adw.launcher.THEMES", "com.novalauncher.THEME")

        // This reference is process-wide, so the most recent writer from any instance determines
        // the shape that every caller sees.
        @JvmField
        val adaptiveShapePath = AtomicReference<String?>()

        @JvmField
        val adaptiveShapeOutline = AtomicReference<Path?>()

        private const val DEFAULT_ADAPTIVE_SHAPE_PATH =
            "M50,0 C10,0 0,10 0,50 0,90 10,100 50,100 90,100 100,90 100,50 100,10 90,0 50,0 Z"

        fun currentAdaptiveShapeOutline(): Path? {
            return adaptiveShapeOutline.get()
        }
    }

}

/**
 * These helpers read raw dimensions: getDimension returns a float in pixels, and
 * getDimensionPixelSize returns a rounded int.
 */
private fun Context.getDimension(id: Int): Float = resources.getDimension(id)

private fun Context.getDimensionPixelSize(id: Int): Int = resources.getDimensionPixelSize(id)
