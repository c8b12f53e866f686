/*
 * Builds, stores and publishes the launcher's typeface set from a stored font type, and manages
 * imported font files. setupFontTypes reads the type and the custom file name from preferences,
 * builds a TypefaceSet, assigns fontSet and emits it on fontSetStream. An import result reaches
 * onActivityResult, is copied into the fonts or no-backup directory, trimmed and loaded, then
 * setCustomFont records it, calibrates its scale and calls restartApp. restartApp either rebuilds
 * the set in place or schedules a relaunch and exits the process. setupFontPreferences builds the
 * picker sheet from the built-in sets, the current custom font and the other stored files.
 */
package app.di

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.di.DialogHelper as EventSink
import app.di.FeaturePreviewManager as ContentIndex
import app.di.FeedRepository as IconCache
import app.di.IconFetcher as FeaturePreviewManager
import dralalio.launcher.util.FontLoader
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.provider.OpenableColumns
import android.widget.Toast
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity
import dralalio.launcher.util.SwitchCaseException
import java.io.File
import java.io.FileOutputStream
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsState(
	@JvmField val scope: CoroutineScope,
	private val context: Context,
	private val preferences: SharedPreferences,
	val listener: ActivityHooks,
	@JvmField val eventSink: EventSink,
	@JvmField val featureFlags: FeaturePreviewManager,
	@JvmField val settings: ContentIndex,
	private val iconCache: IconCache,
	@JvmField val eventBus: AnalyticsLogger
) : ActivityHooks.ResultListener, CoinFlipSettings {

	/**
	 * With replay 1 and DROP_OLDEST, tryEmit never fails or suspends, and a late collector
	 * receives only the latest set.
	 */
	private val fontSetFlow = MutableSharedFlow<TypefaceSet>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
	override val fontSetStream: SharedFlow<TypefaceSet> = fontSetFlow.asSharedFlow()

	private val fontsDir = File(context.filesDir, "fonts")
	private val noBackupDir = File(fontsDir, "no-backup")

	override lateinit var fontSet: TypefaceSet
		private set

	/**
	 * Property initializers run in declaration order before this block, so fontSetFlow and both
	 * directories exist when setupFontTypes runs; moving this block above them would break it.
	 */
	init {
		setupFontTypes()
		listener.register(this)
	}

	// Compares the glyph heights of the typeface with those of Josefin Sans to derive a scale factor
	fun calibrateFontScale(typeface: Typeface): Boolean {
		val previous = getFontScale()

		val xHeightReference = Paint()
		xHeightReference.typeface = loadFont(R.font.josefin_sans_regular)
		xHeightReference.textSize = 100f

		val paint = Paint()
		paint.typeface = typeface
		paint.textSize = 100f

		var fontScale = 0f
		var uppercaseFontScale = 0f
		// The string holds 52 letters, so capIndex is 26 and indices 0..25 are exactly the
		// uppercase letters.
		val letters = ('A'..'Z').joinToString("") + ('a'..'z').joinToString("")
		val length = letters.length
		val capIndex = length / 2

		val bounds = Rect()

		for (i in letters.indices) {
			paint.getTextBounds(letters, i, i + 1, bounds)
			// Height is the larger distance from the baseline, up or down: top -72, bottom 0 gives
			// 72.
			val paintHeight = max(bounds.top.absoluteValue, bounds.bottom.absoluteValue)

			xHeightReference.getTextBounds(letters, i, i + 1, bounds)
			// The ratio is reference height over typeface height, clamped: 100/80 = 1.25, while
			// 100/50 = 2 becomes 1.35. Each letter adds ratio/52 to the overall scale, and each
			// uppercase letter adds ratio/26 to the uppercase scale.
			val heightDiffRatio =
				(max(bounds.top.absoluteValue, bounds.bottom.absoluteValue) / paintHeight.toFloat()).coerceIn(0.75f, 1.35f)
			fontScale += heightDiffRatio / length
			if (i < capIndex) {
				uppercaseFontScale += heightDiffRatio / capIndex
			}
		}

		val fontScales = FontScale(fontScale, uppercaseFontScale)
		// Returning false for an unchanged scale lets onFontSettingsChanged skip the restart.
		@Suppress("LiftReturnOrAssignment")
		if (fontScales == previous) {
			return false
		} else {
			val commit = shouldCommit()
			preferences.edit(commit) {
				putFloat(KEY_FONT_SCALE, fontScale)
				putFloat(KEY_FONT_SCALE_UPPERCASE, uppercaseFontScale)
			}

			return true
		}
	}

	fun setFontType(type: Int) {
		// Types 1 and 3 throw IllegalArgumentException unless custom fonts are enabled.
		require(featureFlags.isCustomFontsEnabled || (type != 1 && type != 3))

		val commit = shouldCommit()
		preferences.edit(commit) {
			putInt(KEY_FONT_TYPE, type)
		}
	}

	private fun loadFont(@FontRes id: Int) = FontLoader.load(context, id)

	class FileInfo(val displayName: String?, val size: Long)

	@Suppress("SameParameterValue")
	private fun importFont(data: Intent?): Boolean {
		// A missing URI or disabled custom fonts return false before any query.
		val uri = data?.data ?: return false
		if (!featureFlags.isCustomFontsEnabled) {
			return false
		}

		// A SecurityException yields null silently, other failures are logged, and a cursor with
		// no rows also gives null, so the check below returns false.
		val info = try {
			context.contentResolver.query(uri, null, null, null, null)?.use {
				if (it.moveToFirst()) {
					FileInfo(
						it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)),
						it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE))
					)
				} else {
					null
				}
			}
		} catch (e: SecurityException) {
			null
		} catch (e: Exception) {
			ErrorLogger.logException(e)
			null
		}
		val displayName = info?.displayName ?: return false
		val fileSize = info.size

		val inputStream = context.contentResolver.openInputStream(uri) ?: return false
		try {
			// Fonts up to 4 MB go to the backed-up directory, larger ones to the no-backup directory
			val goodsOnlyMode = fileSize <= 4_000_000
			fontsDir.mkdir()
			noBackupDir.mkdir()
			// Only the last path segment is used, so the name cannot point outside the font directories
			val file = File(if (goodsOnlyMode) fontsDir else noBackupDir, File(displayName).name)
			inputStream.use {
				FileOutputStream(file).use { output -> it.copyTo(output) }
			}
			// A file that does not load is deleted again so it does not stay in the directories.
			val typeface = loadTypeface(file)
			if (typeface == null) {
				file.delete()
				return false
			}
			// Only the backed-up directory is trimmed; files in noBackupDir are never counted or
			// removed here.
			if (goodsOnlyMode && !trimFontCache(file)) {
				return false
			}
			// setCustomFont ends in restartApp, which may exit the process, so the true result and
			// the caller's onFontChanged are reached only when restartApp rebuilds in place.
			setCustomFont(file, typeface)
			return true
		} catch (e: Exception) {
			ErrorLogger.logException(e)
			return false
		}
	}

	override fun onFontSettingsChanged() {
		// Only a custom font (type 1) has a calibrated scale to refresh.
		if (getFontType() != 1) return

		if (calibrateFontScale(fontSet.regular(true, false))) {
			restartApp()
		}
	}

	override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
		when (requestCode) {
			IMPORT_CUSTOM_FONT -> {
				// A cancelled pick still returns true, because the request code belongs to this
				// class; other codes return false so another listener can handle them.
				if (resultCode != Activity.RESULT_OK) return true

				if (importFont(data)) {
					listener.onFontChanged(scope)
				} else {
					Toast.makeText(activity, R.string.error_font_invalid, Toast.LENGTH_SHORT).show()
				}
			}
			else -> return false
		}
		return true
	}

	// Keeps the backed-up font directory at no more than 10 files and 4 MB by deleting the oldest files
	private fun trimFontCache(target: File): Boolean {
		// A stored custom font in fontsDir larger than 1_000_000 bytes is deleted first. The
		// result is true when no name is stored, the file is missing or small, or it was deleted.
		// A failed delete aborts the trim without touching target.
		val removeLarge = getCustomFontFileName()?.let { File(fontsDir, it) }?.let {
			!it.exists() || it.length() <= 1_000_000 || it.delete()
		} ?: true
		if (!removeLarge || !target.exists()) return false

		val availableBytes = target.length()
		// Each pass re-lists the other files. It stops when 9 or fewer remain and their bytes plus
		// target's total at most 4_000_000. Example: 10 others force one deletion, then the byte
		// check runs on the 9 left.
		while (true) {
			val remainingFiles = fontsDir.listFiles()
				?.filterTo(ArrayList()) { it != target && it.isFile }?.takeIf { it.isNotEmpty() } ?: return true
			when {
				remainingFiles.size > 9 -> {}
				remainingFiles.sumOf(File::length) + availableBytes > 4_000_000 -> {}
				else -> return true
			}

			// Ties in lastModified keep the earlier file in listing order. Each successful delete
			// shrinks the list, so the loop ends; a failed delete removes target and returns
			// false.
			var oldest = remainingFiles.first()
			val deleted = try {
				remainingFiles.forEach {
					if (it.lastModified() < oldest.lastModified()) {
						oldest = it
					}
				}
				oldest.delete()
			} catch (e: SecurityException) {
				false
			}
			if (!deleted) {
				target.delete()
				return false
			}
		}
	}

	/**
	 * Four slots get the system default face; the last two use the platform's medium and light
	 * sans-serif families.
	 */
	private fun defaultFontSet(): TypefaceSet {
		val typeface = Typeface.DEFAULT
		return TypefaceSet(
			typeface, typeface, typeface, typeface,
			Typeface.create("sans-serif-medium", Typeface.NORMAL), Typeface.create("sans-serif-light", Typeface.NORMAL)
		)
	}

	private fun createWorkSansFontSet(): TypefaceSet {
		// A single missing resource replaces the whole set with the system default set.
		return try {
			TypefaceSet(
				loadWorkSans(), loadFont(R.font.work_sans_italic), josefinSans, josefinSans,
				loadFont(R.font.josefin_sans_bold), loadFont(R.font.josefin_sans_regular), loadFont(R.font.josefin_sans_light)
			)
		} catch (e: Resources.NotFoundException) {
			ErrorLogger.logException(e)
			defaultFontSet()
		}
	}

	/**
	 * The getter loads the font again on every access.
	 */
	private val josefinSans: Typeface
		get() = loadFont(R.font.josefin_sans)

	private fun loadWorkSans(): Typeface {
		return loadFont(R.font.work_sans)
	}

	private fun loadTypeface(file: File): Typeface? {
		return if (file.exists()) {
			try {
				// A result identical to Typeface.DEFAULT, or a RuntimeException, counts as not
				// loaded.
				Typeface.createFromFile(file).takeIf { it !== Typeface.DEFAULT }
			} catch (e: RuntimeException) {
				null
			}
		} else {
			null
		}
	}

	private fun fontDisplayName(name: String?): String {
		if (name.isNullOrBlank()) return ""

		// Everything from the first dot is cut off, so "My.Font.ttf" becomes "My".
		val clampedIndex = name.indexOf(".").let { if (it == -1) name else name.substring(0, it) }
		return DisplayNameFormatter.format(clampedIndex, true).toString()
	}

	override fun getFontName(): String {
		return when (getFontType()) {
			0 -> context.getString(R.string.font_name_system)
			1 -> getCustomFontFileName().let {
				// A missing or empty stored name shows the fallback name instead of an empty
				// title.
				if (it?.isNotEmpty() == true) fontDisplayName(it) else context.getString(R.string.font_name_fallback)
			}
			2 -> context.getString(R.string.font_name_default_v2)
			3 -> context.getString(R.string.font_family_niagara_pro)
			else -> throw SwitchCaseException(getFontType())
		}
	}

	private fun isHybridModeEnabled(): Boolean {
		return preferences.getBoolean(KEY_USE_HYBRID_MODE, true)
	}

	fun getFontType(): Int {
		// The default type is 2. A stored 1 or 3 reads as 2 while custom fonts are disabled, but
		// the stored value is left as it is.
		val type = preferences.getInt(KEY_FONT_TYPE, 2)

		when (type) {
			1, 3 -> if (!featureFlags.isCustomFontsEnabled) return 2
		}

		return type
	}

	override fun setupFontTypes() {
		val resolvedFontSet = run {
			when (getFontType()) {
				0 -> defaultFontSet()
				// The custom file is looked up in fontsDir first, then in noBackupDir. If neither
				// has it, or it does not load, type 3 is stored and its set is used. That
				// setFontType(3) passes its require, because type 1 is only returned when custom
				// fonts are enabled.
				1 -> (getCustomFontFileName()?.let { name ->
					File(fontsDir, name).takeIf(File::exists) ?: File(noBackupDir, name).takeIf(File::exists)
				})?.let(::loadTypeface)?.let { base ->
					val italic = Typeface.create(base, Typeface.ITALIC)
					val bold = Typeface.create(base, Typeface.BOLD)
					// In hybrid mode regular text uses Work Sans, so isSameFamily is false; with
					// hybrid off, regular is base and isSameFamily is true.
					val regular = if (isHybridModeEnabled()) {
						try {
							loadWorkSans()
						} catch (e: Resources.NotFoundException) {
							ErrorLogger.logException(e)
							base
						}
					} else {
						base
					}
					TypefaceSet(
						regular, italic, base, base, bold, base,
						scale = getFontScale(), isSameFamily = regular == base
					)
				} ?: run {
					setFontType(3)
					createWorkSansFontSet()
				}
				2 -> try {
					TypefaceSet(
						loadWorkSans(), loadFont(R.font.work_sans_italic),
						loadFont(R.font.work_sans_medium), josefinSans, loadFont(R.font.josefin_sans_bold),
						loadWorkSans(), loadFont(R.font.josefin_sans_light)
					)
				} catch (e: Resources.NotFoundException) {
					ErrorLogger.logException(e)
					defaultFontSet()
				}
				3 -> createWorkSansFontSet()
				else -> throw SwitchCaseException(getFontType())
			}
		}
		fontSet = resolvedFontSet
		// Assigning fontSet before the emit means collectors and readers of fontSet see the same
		// set.
		fontSetFlow.tryEmit(fontSet)
	}

	override fun getFontScale(): FontScale {
		val pref = preferences
		// Without a calibration both scales read 1f.
		return FontScale(pref.getFloat(KEY_FONT_SCALE, 1f), pref.getFloat(KEY_FONT_SCALE_UPPERCASE, 1f))
	}

	fun restartApp() {
		val commit = shouldCommit()
		// On any API other than 28, the font is rebuilt in place and the listener is told; only
		// API 28 relaunches.
		if (!commit) {
			setupFontTypes()
			listener.onFontChanged(scope)
			return
		}

		val alarmManager = ContextCompat.getSystemService(context, AlarmManager::class.java)
		// Without an AlarmManager it shows an error and returns, neither rebuilding the set nor
		// exiting.
		if (alarmManager == null) {
			ToastHelper.show(context, R.string.error_unknown, context, 0)
			return
		}
		alarmManager.set(
			AlarmManager.RTC, System.currentTimeMillis() + 100,
			PendingIntent.getActivity(context, 15476, Intent(context, HomeActivity::class.java),
				if (AndroidVersions.isAtLeastS) PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_CANCEL_CURRENT
			)
		)
		exitProcess(0)
	}

	private fun shouldCommit(): Boolean {
		// True only on API 28 (Pie, before Q). There edits are committed synchronously, because
		// restartApp then calls exitProcess, and an asynchronous apply might not reach disk first.
		return AndroidVersions.isAtLeastPie && !AndroidVersions.isAtLeastQ
	}

	fun setCustomFont(file: File, typeface: Typeface) {
		// The file must sit directly in one of the two font directories; otherwise
		// IllegalArgumentException.
		require(file.parentFile == fontsDir || file.parentFile == noBackupDir)
		require(featureFlags.isCustomFontsEnabled)

		try {
			// Marking the file newest makes trimFontCache delete it last. It also sets where it
			// sorts among the sheet's files.
			file.setLastModified(System.currentTimeMillis())
		} catch (e: SecurityException) {
			ErrorLogger.logException(e)
		}

		// The name is stored before the type and the scale, so the restart below finds and scales
		// the new file.
		val commit = shouldCommit()
		preferences.edit(commit) {
			putString(KEY_CUSTOM_FONT_FILE_NAME, file.name)
		}

		setFontType(1)
		calibrateFontScale(typeface)
		eventBus.logEvent("font_changed")
		restartApp()
	}

	private fun getCustomFontFileName(): String? {
		return preferences.getString(KEY_CUSTOM_FONT_FILE_NAME, null)
	}

	override fun setupFontPreferences(builder: ContextBoundService) {
		scope.launch {
			// Listing runs on the IO dispatcher; a SecurityException gives an empty list and thus
			// no file tiles.
			val createFontArgs: List<File> = withContext(Dispatchers.IO) {
				try {
					val fonts = ArrayList<File>()
					fontsDir.listFiles()?.let { fonts.addAll(it) }
					noBackupDir.listFiles()?.let { fonts.addAll(it) }
					fonts
				} catch (e: SecurityException) {
					emptyList()
				}
			}

			eventSink.secondInstance(SelectionSheet.Args({
				require(this is SelectionSheet.Builder)
				setTitleRes(R.string.pref_font)

				addTile(
					FontSetId(2), R.string.font_name_default_v2,
					subtitle = context.getString(
						R.string.concatenation_colon, context.getString(R.string.font_primary_font),
						context.getString(R.string.font_name_work_sans)
					),
					previewTypeface = loadFont(R.font.work_sans_medium)
				)
				addTile(
					FontSetId(3), R.string.font_family_niagara_pro,
					subtitle = context.getString(
						R.string.concatenation_colon, context.getString(R.string.font_primary_font),
						context.getString(R.string.font_name_josefin_sans)
					),
					previewTypeface = josefinSans
				)
				val selectedId = FontSetId(getFontType())
				val customFontFileName = getCustomFontFileName()
				// The current custom font is matched by file name across both directories, and
				// only while type 1 is active.
				val currentCustomFont = if (getFontType() != 1) {
					null
				} else {
					createFontArgs.firstOrNull {
						it.name == customFontFileName
					}
				}
				// When it is found, it is left out of the file rows, and the rest are sorted
				// newest first; otherwise the list keeps listing order.
				val fontFiles = if (currentCustomFont != null) {
					createFontArgs.filter { it != currentCustomFont }.sortedByDescending(File::lastModified)
				} else {
					createFontArgs
				}

				addTile(
					FontSetId(0), R.string.font_name_system,
					previewTypeface = Typeface.DEFAULT
				)
				if (currentCustomFont != null) {
					val subtextBuilder = StringBuilder()
					subtextBuilder.append(
						context.getString(
							R.string.concatenation_hybrid_font, context.getString(R.string.font_hybrid_mode),
							context.getString(if (isHybridModeEnabled()) R.string.state_enabled else R.string.state_disabled),
							context.getString(R.string.button_tap_to_change)
						)
					)
					addTile(
						FontSetId(1), title = getFontName(), subtitle = subtextBuilder.toString(),
						previewTypeface = fontSet.regular(false, true)
					)
				}

				if (fontFiles.isNotEmpty()) {
					fontFiles.forEach {
						addTile(
							CustomFontItem(it), title = fontDisplayName(it.name),
							previewTypeface = loadTypeface(it) ?: return@forEach,
							removeTypeface = CustomFontAction(this@SettingsState, it)
						)
					}
					// The hint appears whenever files were listed, even if every one of them was
					// skipped.
					addMessage(R.string.font_remove_hint)
				}

				updateSelection(selectedId)
				addDivider(onChange = FontSelectionHandler(this@SettingsState, selectedId))
				addNegativeButton(R.string.font_add_custom_font, onTap = AddCustomFontAction(this@SettingsState))
			}, builder.context, builder.fragmentManager), null)
		}
	}

	companion object {
		private const val IMPORT_CUSTOM_FONT = 5404
		private const val KEY_FONT_TYPE = "dralalio.launcher.key.FONT_TYPE"
		private const val KEY_FONT_SCALE = "dralalio.launcher.key.FONT_SCALE"
		private const val KEY_FONT_SCALE_UPPERCASE = "dralalio.launcher.key.FONT_SCALE_UPPERCASE"
		private const val KEY_CUSTOM_FONT_FILE_NAME = "dralalio.launcher.key.CUSTOM_FONT_FILE_NAME"
		private const val KEY_USE_HYBRID_MODE = "dralalio.launcher.key.CUSTOM_FONT_USE_HYBRID_MODE"
	}

	/** An imported font file's face (FontPickHandler), null when it does not load. */
	fun createTypeface(file: File): Typeface? = loadTypeface(file)

	/** A picked font file did not load, or custom fonts are Pro (FontPickHandler): as an import refused. */
	fun onFontLoadFailed() {
		Toast.makeText(context, R.string.error_font_invalid, Toast.LENGTH_SHORT).show()
	}

	/** Whether the custom font leaves regular text in the default face (DirectorySelectionCallback). */
	val hybridModeEnabled: Boolean
		get() = isHybridModeEnabled()

	/** Stores hybrid mode and applies it (DirectorySelectionCallback's toggle). */
	fun setHybridMode(enabled: Boolean) {
		// The hybrid flag is only read in setupFontTypes, so restartApp is what applies it.
		preferences.edit(shouldCommit()) {
			putBoolean(KEY_USE_HYBRID_MODE, enabled)
		}
		restartApp()
	}

	/**
	 * Removes an imported font file (the sheet's remove action, a long press; see font_remove_hint):
	 * once it is deleted, its row leaves the sheet. The font in use has no remove action.
	 */
	class CustomFontAction(private val state: SettingsState, private val file: File) : (View) -> Boolean {
		override fun invoke(view: View): Boolean {
			// The rows are captured before the coroutine starts, from the adapter of the
			// RecyclerView that directly parents the view. If there is none, the file is still
			// deleted but no row is removed.
			val rows = ((view.parent as? RecyclerView)?.adapter as? SheetAdapter<*>)?.items
			state.scope.launch {
				val deleted = withContext(Dispatchers.IO) {
					try {
						file.delete()
					} catch (e: SecurityException) {
						ErrorLogger.logException(e)
						false
					}
				}
				// Matching rows are collected into a list first and then removed, so removals do
				// not shift the indices being read.
				if (deleted && rows != null) {
					(0 until rows.size()).map { rows[it] }
						.filter { it is SheetAdapter.TileItem<*> && it.tileId == CustomFontItem(file) }
						.forEach { rows.remove(it) }
				}
			}
			// True is returned at once, before the deletion finishes.
			return true
		}
	}
}
